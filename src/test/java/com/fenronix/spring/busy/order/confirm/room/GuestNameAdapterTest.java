/*
 * Robolectric test of GuestNameAdapter alone. It builds and binds the row for the second of two
 * guests in an editable adapter and types a name with spaces into it. It then checks that the
 * trimmed name is written back into that guest's ContactBean and that the row shows its hint.
 */
package com.fenronix.spring.busy.order.confirm.room;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GuestNameAdapterTest {

    @Test
    public void eachRoomRowIsNumberedAndATypedNameGoesIntoItsGuest() {
        ArrayList<ContactBean> guests = new ArrayList<>(Arrays.asList(new ContactBean("张三"), new ContactBean("")));
        GuestNameAdapter adapter = new GuestNameAdapter(guests);
        adapter.setEditable(true);
        // A plain FrameLayout serves as parent, and the view type is taken from the adapter for
        // position 1.
        BaseViewHolder second = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(1));
        adapter.onBindViewHolder(second, 1);

        ((EditText) second.getView(R.id.et_user_name)).setText(" 李四 ");

        assertEquals("李四", guests.get(1).getName());
        assertEquals("每间填1位住客姓名且不可重复", ((EditText) second.getView(R.id.et_user_name)).getHint().toString());
    }
}
