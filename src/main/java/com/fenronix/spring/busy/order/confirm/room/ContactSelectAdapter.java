/*
 * Renders the contact list with a check icon per row and keeps the chosen guests in its own list.
 * Each row has two taps: the name area reports the contact to the listener, while the whole row
 * toggles selection. In multi-select mode a tap adds or removes a guest within maxCount and
 * reports the new count. In single-select mode a tap replaces the selection, reports the list and
 * locks further taps. Every change redraws all rows so the icons follow the list.
 */
package com.fenronix.spring.busy.order.confirm.room;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择住客
 */
public class ContactSelectAdapter extends BLoadingMultiItemQuickAdapter<ContactBean> {
  private ArrayList<ContactBean> selectedContacts = new ArrayList<>();
  private boolean canSelect = true;
  private int maxCount;
  private ContactSelectListener listener;
  private boolean singleSelect;

  public ContactSelectAdapter(ArrayList<ContactBean> defaultSelected,
      int maxCount, List<MultiItemEntity> contactBeanList, boolean singleSelect) {
    super(contactBeanList);
    selectedContacts.clear();
    this.maxCount = maxCount;
    this.singleSelect = singleSelect;
    // Seeds the selection from the given defaults through copy(), skipping entries whose name is
    // empty.
    if (defaultSelected != null && defaultSelected.size() > 0) {
      for (ContactBean contactBean : defaultSelected) {
        if (!TextUtils.isEmpty(contactBean.getName())) {
          selectedContacts.add(contactBean.copy());
        }
      }
    }
  }

  @Override
  protected int getLoadingLayoutId() {
    return R.layout.item_contact_select;
  }

  /**
   * Matches by contact_id, except that a selected entry without an id matches any item with the
   * same name, so a default guest entered by name only checks the list row with that name; returns
   * null when nothing matches.
   */
  private ContactBean findSelected(ContactBean item) {
    if (selectedContacts != null && selectedContacts.size() > 0) {
      for (ContactBean selectedContact : selectedContacts) {
        if (TextUtils.isEmpty(selectedContact.getContact_id())) {
          if (TextUtils.equals(selectedContact.getName(), item.getName())) {
            return selectedContact;
          }
        } else {
          if (TextUtils.equals(item.getContact_id(), selectedContact.getContact_id())) {
            return selectedContact;
          }
        }
      }
    }
    return null;
  }

  @Override
  protected void convertItem(BaseViewHolder helper, final ContactBean item) {
    helper.setText(R.id.contact_name, item.getName());
    helper.setOnClickListener(R.id.contact_item, v -> {
      if (listener != null) {
        listener.onItemClick(item);
      }
    });
    // Looked up at bind time and captured by the row's tap handler; the notifyDataSetChanged after
    // each change rebinds the rows, so the captured value stays current.
    ContactBean selectedItem = findSelected(item);
    ImageView selectView = helper.getView(R.id.contact_select);
    if (selectedItem != null) {
      selectView.setImageResource(R.drawable.ac_p);
    } else {
      selectView.setImageResource(R.drawable.ac_n);
    }
    helper.itemView.setOnClickListener(v -> {
      if (!canSelect) {
        return;
      }
      if (singleSelect) {// 单选
        // From here on every row tap returns early, so only the first single-select tap counts.
        canSelect = false;
        selectedContacts.clear();
        selectedContacts.add(item);
        if (listener != null) {
          listener.onContactsChanged(selectedContacts);
        }
      } else {
        if (selectedItem != null) {
          selectedContacts.remove(selectedItem);
        } else {// 多选
          // With maxCount 2 and two guests already selected, a third tap returns before any redraw
          // or count report.
          if (maxCount > selectedContacts.size()) {
            selectedContacts.add(item);
          } else {// 超出数量
            return;
          }
        }
        if (listener != null) {
          listener.onSelectionCountChanged(selectedContacts.size());
        }
      }
      notifyDataSetChanged();
    });
  }

  public ArrayList<ContactBean> getSelectedContacts() {
    return selectedContacts;
  }

  public void setListener(ContactSelectListener listener) {
    this.listener = listener;

    // Reports the starting count at once so the count label is right before any tap.
    if (listener != null) {
      listener.onSelectionCountChanged(selectedContacts.size());
    }
  }

  public interface ContactSelectListener extends ItemClickListener<ContactBean> {
    void onContactsChanged(ArrayList<ContactBean> selectedContacts);

    void onSelectionCountChanged(int count);
  }
}
