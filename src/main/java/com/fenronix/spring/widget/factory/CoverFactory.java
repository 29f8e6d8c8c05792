/*
 * Provides one shared, lazily created factory that builds the player's cover set. createCovers
 * wraps the caller's GroupValue in a new ReceiverGroup and registers loading, controller, gesture,
 * complete and error covers under fixed string keys, each built from the same Context.
 */
package com.fenronix.spring.widget.factory;

import android.content.Context;

import com.fenronix.spring.widget.player.cover.CompleteCover;
import com.fenronix.spring.widget.player.cover.ControllerCover;
import com.fenronix.spring.widget.player.cover.ErrorCover;
import com.fenronix.spring.widget.player.cover.GestureCover;
import com.fenronix.spring.widget.player.cover.LoadingCover;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * 播放Controller控制器工厂
 */
public class CoverFactory {

    private static CoverFactory instance;

    private CoverFactory() {
    }

    public static CoverFactory getInstance() {
        // The outer check skips locking once the factory exists; the inner check stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (CoverFactory.class) {
                if (null == instance) {
                    instance = new CoverFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 创建播放Controller
     */
    public ReceiverGroup createCovers(Context context, GroupValue groupValue) {
        // Every cover added below belongs to this group, so all of them share the GroupValue
        // passed in.
        ReceiverGroup coverGroup = new ReceiverGroup(groupValue);

        LoadingCover loadingCover = new LoadingCover(context);
        // The string key is the name this cover is registered under in the group.
        coverGroup.addReceiver("loading_cover", loadingCover);

        ControllerCover controllerCover = new ControllerCover(context);
        coverGroup.addReceiver("controller_cover", controllerCover);

        GestureCover gestureCover = new GestureCover(context);
        coverGroup.addReceiver("gesture_cover", gestureCover);

        CompleteCover completeCover = new CompleteCover(context);
        coverGroup.addReceiver("complete_cover", completeCover);

        ErrorCover errorCover = new ErrorCover(context);
        coverGroup.addReceiver("error_cover", errorCover);

        return coverGroup;
    }
}
