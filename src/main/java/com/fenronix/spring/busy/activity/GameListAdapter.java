/*
 * Binds each GameItem to a row with its image and name, and opens the item's URL in
 * ActivityH5Activity when the row is tapped.
 */
package com.fenronix.spring.busy.activity;

import android.widget.ImageView;

import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.GameItem;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.busy.common.ActivityH5Activity;

import java.util.List;

public class GameListAdapter extends BLoadingMultiItemQuickAdapter<GameItem> {

	public GameListAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data) {
		super(data);
	}

	@Override
    protected void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, GameItem item) {
		ImageView imageView = helper.getView(R.id.img);
		ImageLoader.load(mContext, imageView, item.getImgUrl());
		helper.setText(R.id.game_name, item.getName());

		// The listener is replaced on every bind so that a recycled row opens the URL of the item
		// it now shows, not the one it showed before.
		helper.itemView.setOnClickListener(v -> {
			ActivityH5Activity.launch(mContext, item.getUrl(), null, null);
		});
	}

	@Override
	protected int getLoadingLayoutId() {
		return R.layout.item_game_list;
	}
}
