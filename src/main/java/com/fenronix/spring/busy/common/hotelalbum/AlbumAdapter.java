/*
 * Binds a grouped album list of three row kinds (section headers, photo or video tiles, and a
 * collapsed "show more" row) and gathers the URLs of one section for a full-screen preview.
 * convert fills each row by its view type, and video tiles get a cached or freshly extracted frame
 * that is loaded off the main thread. Clicking a tile calls collectImageUrls, which may expand a
 * collapsed group in the shared data list before the URLs reach the registered
 * PreviewClickListener.
 */
package com.fenronix.spring.busy.common.hotelalbum;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.fenronix.library.util.ImageLoader;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.TransferThumb;
import com.hitomi.tilibrary.utils.ImageUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.network.BaseObserver;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
	/**
	 * View type 0 is the header, 1 an album tile and 2 the collapsed more row; these numbers must
	 * match getItemType of the item classes, as AlbumHeaderItem returns 0.
	 */
	public AlbumAdapter(List<MultiItemEntity> data) {
		super(data);
		addItemType(0, R.layout.item_hotel_album_header);
		addItemType(1, R.layout.item_hotel_album_content);
		addItemType(2, R.layout.item_hotel_album_more);
	}

	@Override
	protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
		// The more-row click uses this bind-time position, while the tile click below re-reads the
		// position when clicked.
		final int position = helper.getAdapterPosition();
		if (helper.getItemViewType() == 0) {
			if (item instanceof AlbumHeaderItem) {
				final AlbumHeaderItem headerItem = (AlbumHeaderItem) item;
				helper.setText(R.id.item_header_title_tv, (headerItem.getTitle()));
			}
		} else if (helper.getItemViewType() == 2) {
			if (item instanceof AlbumMoreBean) {
				AlbumMoreBean entity = (AlbumMoreBean) item;
				// Only a collapsed row that has hidden items gets a label and a click; the label
				// shows the hidden count, so 5 sub-items give 5.
				if (entity.hasSubItem() && !entity.isExpanded()) {
					helper.setText(R.id.item_album_more_tv, String.format("展开更多%s张", entity.getSubItems().size()));
					helper.itemView.setOnClickListener(v -> {
						// Expanding inserts the hidden items after this row, then the more row
						// itself is removed so the tiles take its place.
						expand(position, true);
						remove(position);
					});
				}
			}
		} else if (helper.getItemViewType() == 1) {
			if (item instanceof AlbumItemBean) {
				final AlbumItemBean albumData = (AlbumItemBean) item;
				final ImageView albumIv = helper.getView(R.id.item_album_iv);
				// Resetting to the placeholder and tagging the view with its item first stops a
				// recycled view from keeping the previous item's image and lets late async results
				// be matched to the item.
				albumIv.setImageResource(R.drawable.icon_placeholder_image);
				albumIv.setTag(R.id.item_album_iv, albumData);
				if (TransferConfig.isVideoSource(albumData.url)) {
					// The extracted frame is kept in a file that TransferThumb derives from the
					// URL, so later binds of the same video load the file instead of decoding
					// again.
					final File file = TransferThumb.getFrameFile(mContext, albumData.url);
					if (file.exists()) {
						Glide.with(mContext).load(file).placeholder(R.drawable.icon_placeholder_image).into(albumIv);
					} else {
						Observable.just(1)
								.subscribeOn(Schedulers.newThread())
								.unsubscribeOn(Schedulers.newThread())
								.map(new Function<Integer, Bitmap>() {
									@Override
									public Bitmap apply(Integer integer) throws Exception {
										MediaMetadataRetriever media = new MediaMetadataRetriever();
										Bitmap bitmap;
										try {
											media.setDataSource(albumData.url, new HashMap<String, String>());
											// Takes the sync frame nearest to one second (the API
											// uses microseconds); release in finally frees the
											// retriever even if setDataSource throws.
											bitmap = media.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
										} finally {
											media.release();
										}
										// An RGB_565 copy is written to the cache file, while the
										// full bitmap is the one shown now.
										ImageUtils.saveBitmap(bitmap.copy(Bitmap.Config.RGB_565, false), file);
										return bitmap;
									}
								})
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new BaseObserver<Bitmap>() {
									@Override
									public void onNext(Bitmap bitmap) {
										// The view may have been recycled for another item during
										// extraction, so the result is dropped unless the tag
										// still points at albumData.
										if (albumIv != null && albumIv.getTag(R.id.item_album_iv) == albumData) {
											albumIv.setImageBitmap(bitmap);
										}
									}
								});
					}
				} else {
					ImageLoader.load(mContext, albumIv, albumData.url);
				}
				helper.setText(R.id.item_place_tv, albumData.place);
				albumIv.setOnClickListener(v -> {
					// Read at click time because expansions may have shifted rows since binding.
					int pos = helper.getAdapterPosition();
					ArrayList<String> datas = collectImageUrls(pos);
					if (previewListener != null) {
						previewListener.onPreviewClick(datas, pos);
					}
				});
			}
		}
	}

	/**
	 * Returns the URLs of tiles in the same section as position, in list order: it walks backward
	 * until the first non-tile row, then forward until the next header. With a header at 0 and
	 * tiles at 1 to 3, a click on 2 gives the URLs of 1, 2 and 3.
	 */
	public ArrayList<String> collectImageUrls(int position) {
		ArrayList<String> datas = new ArrayList<>();
		for (int i = position; i >= 0; i--) {
			final MultiItemEntity p = mData.get(i);
			final int type = p.getItemType();
			if (type == 1) {
				if (p instanceof AlbumItemBean) {
					// Inserting at 0 keeps the backward-collected URLs in list order.
					datas.add(0, ((AlbumItemBean) p).url);
				}
			} else {
				break;
			}
		}
		for (int i = position + 1; i < mData.size(); i++) {
			final MultiItemEntity p = mData.get(i);
			final int type = p.getItemType();
			if (type == 0) {
				break;
			}
			if (p instanceof AlbumItemBean) {
				datas.add(((AlbumItemBean) p).url);
			} else if (p instanceof AlbumMoreBean) {
				AlbumMoreBean entity = (AlbumMoreBean) p;
				// A collapsed more row in the section is expanded without animation and removed so
				// its hidden items become tiles in the data, their URLs are added, and the scan
				// ends there.
				if (entity.hasSubItem() && !entity.isExpanded()) {
					expand(i, false);
					remove(i);
					List<AlbumItemBean> subs = entity.getSubItems();
					for (AlbumItemBean sub : subs) {
						datas.add(i, sub.url);
						i++;
					}
					return datas;
				}
			}
		}
		return datas;
	}

	public interface PreviewClickListener {
		void onPreviewClick(List<String> datas, int position);
	}

	/**
	 * Null until setPreviewListener is called; tile clicks then do nothing.
	 */
	private PreviewClickListener previewListener;

	public void setPreviewListener(PreviewClickListener listener) {
		this.previewListener = listener;
	}
}
