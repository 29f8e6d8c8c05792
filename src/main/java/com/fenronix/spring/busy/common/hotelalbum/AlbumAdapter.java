package com.fenronix.spring.busy.common.hotelalbum;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.network.BaseObserver;

import f.a.z.n;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-type list with three row types: 0 is a header, 1 is an album item, and 2 is a "show more"
 * row. Each type gets its own layout in the constructor.
 */
public class AlbumAdapter extends com.chad.library.a.a.a<com.chad.library.a.a.f.c_2, com.chad.library.a.a.c_2> {
	public AlbumAdapter(List<com.chad.library.a.a.f.c_2> data) {
		super(data);
		d1(0, R.layout.item_hotel_album_header);
		d1(1, R.layout.item_hotel_album_content);
		d1(2, R.layout.item_hotel_album_more);
	}

	@Override
	protected void a0(final com.chad.library.a.a.c_2 helper, com.chad.library.a.a.f.c_2 item) {
		final int position = helper.j();
		if (helper.l() == 0) {
			if (item instanceof AlbumHeaderItem) {
				final AlbumHeaderItem headerItem = (AlbumHeaderItem) item;
				helper.Z(R.id.item_header_title_tv, (headerItem.getTitle()));
			}
		} else if (helper.l() == 2) {
			if (item instanceof AlbumMoreBean) {
				AlbumMoreBean entity = (AlbumMoreBean) item;
				if (entity.hasSubItem() && !entity.isExpanded()) {
					// The label shows how many hidden items the row holds, e.g. 5 sub items gives
					// "展开更多5张".
					helper.Z(R.id.item_album_more_tv, String.format("展开更多%s张", entity.getSubItems().size()));
					helper.a.setOnClickListener(v -> {
						f0(position, true);
						h1(position);
					});
				}
			}
		} else if (helper.l() == 1) {
			if (item instanceof AlbumItemBean) {
				final AlbumItemBean albumData = (AlbumItemBean) item;
				final ImageView albumIv = (ImageView) helper.O(R.id.item_album_iv);
				// Setting the placeholder first keeps a recycled view from showing the previous
				// row's image while the new one loads.
				albumIv.setImageResource(R.drawable.icon_placeholder_image);
				if (com.hitomi.tilibrary.transfer.h_2.K(albumData.url)) {
					// A frame file cached by an earlier bind is reused if it exists. Otherwise a
					// frame is taken off the main thread at 1,000,000 µs (one second, nearest sync
					// frame). An RGB_565 copy of it is written to that file, and the full bitmap
					// is shown.
					final File file = com.hitomi.tilibrary.transfer.k.l(y, albumData.url);
					if (file.exists()) {
						com.bumptech.glide.c_2.t(y).t(file).T(R.drawable.icon_placeholder_image).s0(albumIv);
					} else {
						f.a.l.just(1)
								.subscribeOn(f.a.e0.a.c())
								.unsubscribeOn(f.a.e0.a.c())
								.map(new n<Integer, Bitmap>() {
									@Override
									public Bitmap apply(Integer integer) throws Exception {
										MediaMetadataRetriever media = new MediaMetadataRetriever();
										media.setDataSource(albumData.url, new HashMap<String, String>());
										Bitmap bitmap = media.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
										media.release();
										com.hitomi.tilibrary.c.c_2.i(bitmap.copy(Bitmap.Config.RGB_565, false), file);
										return bitmap;
									}
								})
								.observeOn(f.a.x.b.a.a())
								.subscribe(new BaseObserver<Bitmap>() {
									@Override
									public void onNext(Bitmap bitmap) {
										if (albumIv != null) {
											albumIv.setImageBitmap(bitmap);
										}
									}
								});
					}
				} else {
					ImageLoader.loadImage(y, albumIv, albumData.url);
				}
				helper.Z(R.id.item_place_tv, albumData.place);
				albumIv.setOnClickListener(v -> {
					// The position is read again at click time because rows may have been inserted
					// above since binding.
					int pos = helper.j();
					ArrayList<String> datas = collectImageUrls(pos);
					if (previewListener != null) {
						previewListener.onPreviewClick(datas, pos);
					}
				});
			}
		}
	}

	/**
	 * Builds the URL list for a preview. It walks back over adjacent type 1 rows, then forward
	 * until the next header. Reaching a collapsed "more" row adds its sub item URLs and ends the
	 * walk there.
	 */
	public ArrayList<String> collectImageUrls(int position) {
		ArrayList<String> datas = new ArrayList<>();
		for (int i = position; i >= 0; i--) {
			final com.chad.library.a.a.f.c_2 p = B.get(i);
			final int type = p.getItemType();
			if (type == 1) {
				if (p instanceof AlbumItemBean) {
					// Inserting at index 0 keeps the earlier rows in adapter order.
					datas.add(0, ((AlbumItemBean) p).url);
				}
			} else {
				break;
			}
		}
		for (int i = position + 1; i < B.size(); i++) {
			final com.chad.library.a.a.f.c_2 p = B.get(i);
			final int type = p.getItemType();
			if (type == 0) {
				break;
			}
			if (p instanceof AlbumItemBean) {
				datas.add(((AlbumItemBean) p).url);
			} else if (p instanceof AlbumMoreBean) {
				AlbumMoreBean entity = (AlbumMoreBean) p;
				if (entity.hasSubItem() && !entity.isExpanded()) {
					f0(i, false);
					h1(i);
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

	private PreviewClickListener previewListener;

	public void setPreviewListener(PreviewClickListener listener) {
		this.previewListener = listener;
	}
}
