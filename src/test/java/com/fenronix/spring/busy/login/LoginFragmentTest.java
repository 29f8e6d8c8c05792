/*
 * Checks that a CartFragment added to a bare AppCompatActivity, while no login is recorded, shows
 * the login prompt, and that its login button starts LoginActivity.
 */
package com.fenronix.spring.busy.login;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.cart.CartFragment;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The cart, which nothing hosts yet, shows the login page in its place while nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Test
    public void aLoggedOutCartAsksForTheLogin() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CartFragment cart = new CartFragment();
        // commitNow attaches the fragment at once, so getView on the next line is not null; a
        // plain commit would leave the view unset until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
        View root = cart.getView();
        Answers.waitFor(() -> Answers.shows(root, "登录后查看购物车"));

        root.findViewById(R.id.btn_login).performClick();
        // The intent is taken from the application's shadow, and getNextStartedActivity also
        // removes it from that queue.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
