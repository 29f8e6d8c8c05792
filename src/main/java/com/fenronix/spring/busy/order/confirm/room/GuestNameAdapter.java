/*
 * Shows one name field per room and writes each edit, trimmed, straight into that room's contact
 * bean. With more than one entry, rows are labelled by room number and the hint asks for distinct
 * names; otherwise the single row is labelled as the guest name.
 */
package com.fenronix.spring.busy.order.confirm.room;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * 顾客姓名列表
 */

public class GuestNameAdapter extends BaseRecyclerAdapter<ContactBean> {
  boolean multipleRooms;
  private boolean editable;

  public GuestNameAdapter(List<ContactBean> contactBeans) {
    super(R.layout.item_guest_name, contactBeans);
    multipleRooms = contactBeans != null && contactBeans.size() > 1;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  @Override
  public void setNewData(List<ContactBean> contentList, boolean isRefresh) {
    // Recomputed before the base class rebinds rows, so labels and hints match the new list size.
    multipleRooms = contentList != null && contentList.size() > 1;
    super.setNewData(contentList, isRefresh);
  }

  @Override
  protected void convert(BaseViewHolder helper, final ContactBean item) {
    int position = helper.getAdapterPosition();
    EditText name = helper.getView(R.id.et_user_name);
    // A recycled view still carries the previous item's watcher in its tag; removing it before
    // setText keeps that text from being written into the old bean.
    Object tagWatcher = name.getTag(R.id.et_user_name);
    if (tagWatcher instanceof TextWatcher) {
      name.removeTextChangedListener((TextWatcher) tagWatcher);
    }
    name.setText(item.getName());
    name.setEnabled(editable);
    TextWatcher watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        item.setName(s.toString().trim());
      }
    };
    // Added after setText, so binding does not echo the same name back into the bean.
    name.addTextChangedListener(watcher);
    name.setTag(R.id.et_user_name, watcher);
    helper.getView(R.id.tv_tag);
    TextView indexViw = helper.getView(R.id.tv_position);

    if (multipleRooms) {
      // Rooms are numbered from 1: position 0 is labelled room 1.
      indexViw.setText(String.format("房间%s", position + 1));
      name.setHint("每间填1位住客姓名且不可重复");
    } else {
      name.setHint("每间填1位住客姓名");
      indexViw.setText("住客姓名");
    }
  }
}
