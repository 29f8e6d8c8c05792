/*
 * Loads album categories for a hotel item and turns them into the category entries the view shows.
 * The request is tied to the view's lifecycle, shows loading first and routes errors to the
 * presenter's showError. Each category becomes an entry titled with its name and item count, and a
 * combined entry holding items from the categories is placed first.
 */
package com.fenronix.spring.busy.common.hotelalbum;

import com.fenronix.library.http.ApiException;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumPresenter extends AlbumBasePresenter {

	void loadAlbumTypes(String spuId, String articleId) {
		showLoading();
		RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().getHotelAlbums(spuId, articleId),
				bindUntilDestroyView())
				.subscribe(new BaseObserver<List<AlbumTypeBean>>() {

					@Override
					protected void showError(ApiException e) {
						AlbumPresenter.this.showError(e);
					}

					@Override
					public void onNext(List<AlbumTypeBean> albumTypeBeans) {
						ArrayList<AlbumFakeTypeBean> datas = new ArrayList<>();
						// A null or empty response leaves datas empty, and the view still receives
						// that empty list.
						if (albumTypeBeans != null && albumTypeBeans.size() > 0) {
							AlbumFakeTypeBean all = new AlbumFakeTypeBean();
							int count = 0;
							for (AlbumTypeBean item : albumTypeBeans) {
								AlbumMoreBean more = null;
								int size = item.list == null ? 0 : item.list.size();
								count += size;
								if (size > Integer.MAX_VALUE) {
									more = new AlbumMoreBean();
								}
								for (int i = 0; i < size; i++) {
									AlbumItemBean bean = item.list.get(i);
									if (i > 2147483646) {
										more.addSubItem(bean);
									} else {
										all.add(bean);
									}
								}
								if (more != null) {
									all.add(more);
								}
								AlbumFakeTypeBean fake = new AlbumFakeTypeBean();
								// A category named Lobby with 4 items gets the title "Lobby(4)".
								fake.setTitle(String.format("%s(%s)", item.name, size));
								fake.setType(item.name);
								List<AlbumItemBean> copy = item.list;
								if (copy != null && copy.size() > 0) {
									for (int i = 0; i < item.list.size(); i++) {
										fake.add(item.list.get(i));
									}
								}
								datas.add(fake);
							}
							all.setType("全部");
							all.setTitle(String.format("全部(%s)", count));
							// The combined entry goes to index 0 so it is shown first, titled with
							// the total count summed over all categories.
							datas.add(0, all);
						}
						getView().showAlbumTypes(datas);
					}
				});
	}
}
