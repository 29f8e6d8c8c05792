package com.fenronix.library.http.transform;

import f.a.l;
import f.a.q;
import f.a.r;

public class IoMainTransformer implements r {

    @Override
    public q a(l upstream) {
        // Subscribing and unsubscribing run on one scheduler, and downstream observes on another.
        return upstream.subscribeOn(f.a.e0.a.b())
                .unsubscribeOn(f.a.e0.a.b())
                .observeOn(f.a.x.b.a.a());
    }
}
