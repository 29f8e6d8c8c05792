/*
 * A bottom-anchored dialog shows a scrollable seven-column grid of whole months where the user
 * picks a start and an end day, tagged with prices or premium numbers fetched from the server.
 * Callers get a Builder from obtainBuilder, chain setters, then call show(). show() builds the
 * flat day list with buildMonths and hands it to a DateSelectAdapter. It then scrolls to the
 * default day and starts either loadPremium or loadPrices, which tag matching days and refresh the
 * adapter. Static fields hold the current dialog, its builder and the tip view, and the dismiss
 * listener clears all three.
 */
package com.fenronix.spring.widget.dialog.calendar.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.PriceBean;
import com.fenronix.spring.api.bean.v3.PremiumBean;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.CalendarUtils;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.YearMonthHeader;

import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CalendarDialog extends Dialog {
	/**
	 * Returned by obtainBuilder while the dialog is showing, so repeated calls during one display
	 * reuse the same configuration; set to null on dismiss.
	 */
	private static Builder builder;
	/**
	 * The dialog created by the latest show(); isHidden, dismissIfShowing and obtainBuilder all
	 * read it, and it is null again after dismissal.
	 */
	private static CalendarDialog instance;
	/**
	 * Tip container from the current layout, static so dispatchTouchEvent can hide it; showTip
	 * makes it visible.
	 */
	static View tipView;

	/**
	 * Collects options through chained setters; show() consumes them, and the same object then
	 * keeps the live selection and the Activity reference while the dialog is up.
	 */
	public static class Builder {
		private PullScrollLayout scrollLayout;
		/**
		 * startDay and endDay are the selection state: setters fill them, the adapter receives
		 * these same objects, onDateSelected copies into them and the confirm button reads them. A
		 * sort key of 0 is treated throughout as no day chosen.
		 */
		private CalendarDay startDay = new CalendarDay();
		private CalendarDay endDay = new CalendarDay();
		private OnSelectListener listener;
		private int minDay = 0;
		/**
		 * Inclusive yyyyMMdd bounds for selectable days; the default maximum is larger than any
		 * eight-digit key, so there is no upper limit unless setMaxDay is called.
		 */
		private int maxDay = 1073741824;
		private int monthsAfter;
		private int monthsBefore;
		private boolean selectable;
		private int maxSelectable = Integer.MAX_VALUE;
		private String roomCode;
		private String hotelCode;
		private CalendarDay defaultDay;
		private String skuId;
		private String orderDetailId;
		private int skuCategoryId;
		private boolean excludeToday;
		/**
		 * A weak reference, because the builder can sit in a static field; getActivity returns
		 * null once the activity has been collected.
		 */
		private WeakReference<Activity> activityRef;
		private boolean premium;
		private TextView priceTip;
		private String subSkuId;

		public Builder(Activity activity) {
			activityRef = new WeakReference<>(activity);
		}

		/**
		 * Fetches premium entries and indexes them by their positive time key, optionally dropping
		 * today's key. It then walks the adapter data and sets each matching day's tag to the
		 * entry's number and its enabled state to the entry's validity. The mapping step emits
		 * true whenever any keyed entry existed, which makes onNext refresh the grid.
		 */
		private void loadPremium(final DateSelectAdapter adapter) {
			RequestUtils.getPremiumApi().getPremiumList(this.skuId, this.subSkuId, this.skuCategoryId, this.orderDetailId, 1).map(new ResultFunc<List<PremiumBean>>()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<PremiumBean>, Boolean>() {
				@Override
				public Boolean apply(List<PremiumBean> premiumBeen) throws Exception {
					if (premiumBeen != null && premiumBeen.size() > 0) {
						Map<Integer, PremiumBean> resultMap = new HashMap();

						for (int i = 0; i < premiumBeen.size(); ++i) {
							PremiumBean premiumBean = premiumBeen.get(i);
							int key = premiumBean.getTime();
							// Entries with a non-positive time are ignored; a later entry with the
							// same key overwrites an earlier one.
							if (key > 0) {
								resultMap.put(key, premiumBean);
							}
						}

						if (Builder.this.excludeToday) {
							Date nowDate = new Date();
							String nowDateStr = DateFormatHolder.DATE_FORMAT.get().format(nowDate);
							// Dashes are stripped from the formatted date so it can match the
							// integer day keys; an empty string falls back to 0, which is never a
							// stored key.
							resultMap.remove(!TextUtils.isEmpty(nowDateStr) ? NumberUtils.toInt(nowDateStr.replace("-", "")) : 0);
						}

						if (resultMap.size() > 0) {
							List<MultiItemEntity> baseItemEntityList = adapter.getData();
							if (baseItemEntityList != null && baseItemEntityList.size() > 0) {
								Iterator iterator = baseItemEntityList.iterator();

								while (iterator.hasNext()) {
									MultiItemEntity entity = (MultiItemEntity) iterator.next();
									if (entity instanceof CalendarDay) {
										CalendarDay calendarDay = (CalendarDay) entity;
										int dayKey = calendarDay.getSortKey();
										// Each matched key is removed, so the scan stops as soon
										// as every entry has been placed rather than walking the
										// rest of the months.
										PremiumBean premiumBean = resultMap.get(calendarDay.getSortKey());
										if (premiumBean != null) {
											calendarDay.setTagAndEnabled("" + premiumBean.getNumber(), premiumBean.getValid());
											resultMap.remove(dayKey);
											if (resultMap.size() == 0) {
												break;
											}
										}
									}
								}
							}

							// True is returned even if no entry matched a visible day, so the
							// adapter is refreshed whenever the response had usable keys.
							resultMap.clear();
							return true;
						}
					}

					return false;
				}
			}).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Boolean>() {
				@Override
				public void onNext(Boolean aBoolean) {
					if (adapter != null && aBoolean) {
						adapter.refresh();
						adapter.notifyDataSetChanged();
					}

				}
			});
		}

		private Activity getActivity() {
			return activityRef.get();
		}

		@NonNull
		private List<MultiItemEntity> buildMonths(int pre, int next, boolean enable) {
			// MONTH is zero-based, hence + 1.
			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH) + 1;
			int today = c.get(Calendar.DAY_OF_MONTH);
			int hour = c.get(Calendar.HOUR_OF_DAY);
			// dates are keyed as yyyyMMdd integers
			int todayKey = year * 10000 + month * 100 + today;

			// Rewinds the starting month pre times, wrapping from January to December of the
			// previous year.
			for (int i = 0; i < pre; ++i) {
				if (month == 1) {
					month = 12;
					--year;
				} else {
					--month;
				}
			}

			List<MultiItemEntity> allDays = new ArrayList();

			for (int i = -pre; i < next + 1; ++i) {
				int days = CalendarUtils.getDaysOfMonth(year, month);
				int firstDayWeek = CalendarUtils.getFirstDayOfWeek(year, month - 1);
				YearMonthHeader yearMonthHeader = new YearMonthHeader();
				yearMonthHeader.year = year;
				yearMonthHeader.month = month;
				allDays.add(yearMonthHeader);
				int step = 0;

				for (int j = 0; j < firstDayWeek; ++j) {
					CalendarDay calendarDay = new CalendarDay();
					calendarDay.day = 0;
					allDays.add(calendarDay);
					++step;
				}

				boolean nextIsTomorrow = false;

				for (int day = 1; day < days + 1; ++day) {
					CalendarDay calendarDay = new CalendarDay();
					calendarDay.day = day;
					calendarDay.year = year;
					calendarDay.month = month;
					calendarDay.lunar = CalendarUtils.weekDayOf(step % 7);
					int dayKey = year * 10000 + month * 100 + day;
					// Past days are explicitly disabled only when enable is set; otherwise the
					// day's enabled state is left as constructed.
					if (dayKey < todayKey) {
						if (enable) {
							calendarDay.setEnabledAndSelectable(false);
						}
					} else {
						// Today and later days become selectable only when enable is set and the
						// key falls within minDay..maxDay.
						if (enable && dayKey >= minDay && dayKey <= maxDay) {
							calendarDay.setEnabledAndSelectable(true);
						}

						if (dayKey == todayKey) {
							calendarDay.holiday = "今日";
							nextIsTomorrow = true;
							// before 6 am the previous day can still be selected
							if (hour < 6 && enable) {
								// Walks back to the nearest real day, skipping padding cells whose
								// key is not positive, which is yesterday even across a month
								// boundary. It enables that day if it is within bounds and stops
								// at the first real day either way. setMonthRangeToday adds the
								// previous month on the 1st so that day exists.
								for (int j = allDays.size() - 1; j >= 0; --j) {
									MultiItemEntity lastOne = allDays.get(j);
									if (lastOne instanceof CalendarDay) {
										CalendarDay lastDay = (CalendarDay) lastOne;
										int lastKey = lastDay.getSortKey();
										if (lastKey > 0) {
											if (lastKey >= minDay && lastKey <= maxDay) {
												lastDay.setEnabledAndSelectable(true);
											}
											break;
										}
									}
								}
							}
						} else if (nextIsTomorrow) {
							calendarDay.holiday = "明日";
							nextIsTomorrow = false;
						}
					}

					allDays.add(calendarDay);
					++step;
				}

				// Pads the last row to a multiple of seven, e.g. 3 leading blanks plus 30 days
				// gives step 33, so 5 rows × 7 − 33 = 2 trailing blanks.
				if (step / 7 * 7 != step) {
					int monthRemaining = step / 7 + 1;
					int lastRemaining = 7 * monthRemaining - step;

					for (int j = 0; j < lastRemaining; ++j) {
						CalendarDay calendarDay = new CalendarDay();
						calendarDay.day = 0;
						allDays.add(calendarDay);
					}
				}

				++month;
				if (month > 12) {
					++year;
					month = 1;
				}
			}

			return allDays;
		}

		/**
		 * Scrolls to the first CalendarDay whose key equals normalTime's, then after 400 ms
		 * scrolls back 35 dp so the day sits below the top edge. Nothing happens for null, a zero
		 * key or no match.
		 */
		private void scrollToSelected(final RecyclerView mRecyclerView, @NonNull List<MultiItemEntity> allDays, @Nullable CalendarDay normalTime) {
			int scrollPosition;
			if (null != normalTime && 0 != normalTime.getSortKey()) {
				for (scrollPosition = 0; scrollPosition < allDays.size(); ++scrollPosition) {
					MultiItemEntity item = allDays.get(scrollPosition);
					if (item instanceof CalendarDay) {
						CalendarDay day = (CalendarDay) item;
						if (day.getSortKey() == normalTime.getSortKey()) {
							mRecyclerView.scrollToPosition(scrollPosition);
							mRecyclerView.postDelayed(() -> {
								mRecyclerView.scrollBy(0, -((int) DensityUtils.dp2px(35.0F)));
							}, 400L);
							break;
						}
					}
				}
			}

		}

		/**
		 * Places the tip text and arrow above the tapped cell, assuming each cell is one seventh
		 * of the screen width. For example, a 1080 px screen gives 154 px cells; a cell at x = 308
		 * has centre 385, and a 200 px tip gets left margin 285.
		 */
		private void showTip(View dayView, TextView mTipText, ImageView mTipArrow, String text) {
			int[] pos = new int[2];
			dayView.getLocationInWindow(pos);
			mTipText.setText(text);
			tipView.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams textLP = (LinearLayout.LayoutParams) mTipText.getLayoutParams();
			LinearLayout.LayoutParams arrowLP = (LinearLayout.LayoutParams) mTipArrow.getLayoutParams();
			// Layout params can be absent, so WRAP_CONTENT params are created before margins are
			// set.
			if (arrowLP == null) {
				arrowLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			}

			if (textLP == null) {
				textLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			}

			textLP.topMargin = 0;
			int tipWidth = DensityUtils.getViewWidth(mTipText);
			int cellWidth = DensityUtils.getScreenWidth() / 7;
			int itemCenter = pos[0] + cellWidth / 2;
			int tipMargin = itemCenter - tipWidth / 2;
			int arrowMargin = itemCenter - DensityUtils.getViewWidth(mTipArrow) / 2;
			arrowLP.setMargins(arrowMargin, 0, 0, 0);
			mTipArrow.setLayoutParams(arrowLP);
			// Only the text is clamped, to 4 px inside either screen edge; the arrow keeps
			// pointing at the cell centre.
			if (tipMargin + tipWidth > DensityUtils.getScreenWidth()) {
				tipMargin = DensityUtils.getScreenWidth() - tipWidth - 4;
			} else if (tipMargin < 0) {
				tipMargin = 4;
			}

			// The vertical margin is the cell's window y minus the measured heights of text and
			// arrow, which stacks the pair just above the cell.
			textLP.setMargins(tipMargin, pos[1] - mTipText.getMeasuredHeight() - mTipArrow.getMeasuredHeight(), 0, 0);
			mTipText.setLayoutParams(textLP);
		}

		/**
		 * Runs only when a hotel code was set. It shows the price note, flattens the nested price
		 * lists into one map keyed by positive time, and sets each real day's tag to the price and
		 * its enabled state to the validity. Invalid days after today are also marked full.
		 */
		private void loadPrices(final DateSelectAdapter adapter) {
			if (TextUtils.isEmpty(this.hotelCode)) {
				return;
			}

			if (this.priceTip != null) {
				this.priceTip.setVisibility(View.VISIBLE);
				priceTip.setText("*以下价格为单晚入住参考");
			}

			RequestUtils.getHotelApi().getSkuPrices(this.hotelCode, this.roomCode, 4, null).map(new ResultFunc<List<List<PriceBean>>>()).subscribeOn(Schedulers.computation()).unsubscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<List<PriceBean>>, Boolean>() {
				@Override
				public Boolean apply(List<List<PriceBean>> lists) throws Exception {
					if (lists != null && lists.size() > 0) {
						Map<Integer, PriceBean> resultMap = new HashMap();

						for (int i = 0; i < lists.size(); ++i) {
							List<PriceBean> beans = lists.get(i);
							if (beans != null && beans.size() > 0) {
								Iterator beanIterator = beans.iterator();

								while (beanIterator.hasNext()) {
									PriceBean bean = (PriceBean) beanIterator.next();
									int time = bean.getTime();
									if (time > 0) {
										resultMap.put(time, bean);
									}
								}
							}
						}

						if (resultMap.size() > 0) {
							List<MultiItemEntity> baseItemEntityList = adapter.getData();
							if (baseItemEntityList != null && baseItemEntityList.size() > 0) {
								Calendar calendar = Calendar.getInstance();
								// Built in the same yyyyMMdd form as the day keys, so a plain
								// numeric comparison orders the dates.
								long nowTime = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
								Iterator entityIterator = baseItemEntityList.iterator();

								while (entityIterator.hasNext()) {
									MultiItemEntity entity = (MultiItemEntity) entityIterator.next();
									if (entity instanceof CalendarDay) {
										CalendarDay calendarDay = (CalendarDay) entity;
										if (calendarDay.isBlank()) {
											continue;
										}

										int timeKey = calendarDay.getSortKey();
										PriceBean tempBean = resultMap.get(timeKey);
										if (tempBean != null) {
											boolean valid = tempBean.getValid();
											calendarDay.setTagAndEnabled(tempBean.getPrice(), valid);
											// The comparison is strict, so an invalid entry for
											// today is disabled but not marked full.
											if (timeKey > nowTime && !valid) {
												calendarDay.setFull(true);
											}

											resultMap.remove(timeKey);
											if (resultMap.size() == 0) {
												break;
											}
										}
									}
								}
							}

							resultMap.clear();
							return true;
						}
					}

					return false;
				}
			}).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Boolean>() {
				@Override
				public void onNext(Boolean aBoolean) {
					if (adapter != null && aBoolean) {
						adapter.refresh();
						adapter.notifyDataSetChanged();
					}

				}
			});
		}

		@SuppressLint({"InflateParams"})
		public CalendarDialog show() {
			instance = new CalendarDialog(this.getActivity(), R.style.HotelCalendarDialog);
			View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.hotel_dialog_calendar_select, null);
			instance.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			instance.setCanceledOnTouchOutside(true);
			instance.show();
			this.scrollLayout = view.findViewById(R.id.pull_scroll);
			view.findViewById(R.id.img_close).setOnClickListener((v) -> {
				dismissIfShowing();
			});
			TextView tvTitle = view.findViewById(R.id.title);
			// The title depends only on whether setPriceQuery supplied a hotel code.
			if (TextUtils.isEmpty(this.hotelCode)) {
				tvTitle.setText("选择入离时间");
			} else {
				tvTitle.setText("低价日历");
			}

			final TextView mTipText = view.findViewById(R.id.text);
			final ImageView mTipArrow = view.findViewById(R.id.img_arrow);
			tipView = view.findViewById(R.id.arrow_container);
			final RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
			List<MultiItemEntity> allDays = this.buildMonths(this.monthsBefore, this.monthsAfter, this.selectable);
			// The adapter receives the builder's own startDay and endDay objects, so the selection
			// it shows is the one the confirm button later reads.
			DateSelectAdapter adapter = new DateSelectAdapter(allDays, this.startDay, this.endDay, this.premium, this.maxSelectable);
			adapter.setClickEnabled(true);
			mRecyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 7));
			mRecyclerView.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(1112).create());
			mRecyclerView.setAdapter(adapter);
			adapter.setSpanSizeLookup(new com.chad.library.adapter.base.BaseQuickAdapter.SpanSizeLookup() {
				@Override
				public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
					// Items of type 1111 take one grid column; every other item spans the full row
					// of seven.
					return adapter.getData().get(position).getItemType() == 1111 ? 1 : 7;
				}
			});
			if (this.selectable) {
				adapter.refresh();
			}

			// Without an explicit default day, the scroll target is the same object as startDay.
			if (this.defaultDay == null) {
				this.defaultDay = this.startDay;
			}

			this.scrollToSelected(mRecyclerView, allDays, this.defaultDay);
			adapter.setOnDateSelectListener(new DateSelectAdapter.OnDateSelectListener() {
				@Override
				public void onDateSelected(View dayView, final CalendarDay start, final CalendarDay end) {
					Builder.this.startDay.copyFrom(start);
					Builder.this.endDay.copyFrom(end);
					int startDay = start.getSortKey();
					int endDay = end.getSortKey();
					if (startDay != 0 && endDay != 0) {
						adapter.setClickEnabled(false);
						mRecyclerView.postDelayed(() -> {
							if (listener != null) {
								listener.onSelect(start, end);
							}

							dismissIfShowing();
						}, 500L);
					}

					String text;
					if (endDay != 0) {
						text = "共 " + AppUtils.daysBetween(startDay, endDay) + " 天";
						showTip(dayView, mTipText, mTipArrow, text);
					} else if (startDay != 0) {
						showTip(dayView, mTipText, mTipArrow, "请选择离店日期");
					}

				}
			});
			Window window = instance.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.HotelCalendarDialog);

			this.scrollLayout.setWillDismissListener(DismissCallback.INSTANCE);
			// With a start but no end, confirming only shows a toast. Otherwise the listener
			// receives the current days, even when both are unset, and the dialog closes.
			view.findViewById(R.id.btn_confirm).setOnClickListener((v) -> {
				int startDay = this.startDay.getSortKey();
				int endDay = this.endDay.getSortKey();
				if (startDay != 0 && endDay == 0) {
					ToastUtils.show("请选择离店时间");
				} else {
					if (this.listener != null) {
						this.listener.onSelect(this.startDay, this.endDay);
					}

					dismissIfShowing();
				}

			});
			// Looked up before loadPrices runs so that method can reveal it.
			this.priceTip = view.findViewById(R.id.price_tip);
			Display d = window.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.width = d.getWidth();
			// The window spans the full display width and the display height minus 40 dp.
			wlp.height = (int) ((float) d.getHeight() - DensityUtils.dp2px(40.0F));
			window.setAttributes(wlp);
			// Clearing the statics makes obtainBuilder create a fresh builder next time and stops
			// touch handling from referring to the old tip view.
			instance.setOnDismissListener((dialog) -> {
				instance = null;
				builder = null;
				tipView = null;
			});
			// Premium data replaces hotel prices whenever setPremiumQuery was called; no setter
			// turns premium off again.
			if (this.premium) {
				this.loadPremium(adapter);
			} else {
				this.loadPrices(adapter);
			}

			return instance;
		}

		public Builder setPriceQuery(String hotelCode, String roomCode) {
			this.hotelCode = hotelCode;
			this.roomCode = roomCode;
			return this;
		}

		/**
		 * The caller's object is not stored; its values go into the builder's own endDay via
		 * copyFrom.
		 */
		public Builder setEndDay(CalendarDay calendarDay) {
			this.endDay.copyFrom(calendarDay);
			return this;
		}

		public Builder setMaxDay(int maxDay) {
			this.maxDay = maxDay;
			return this;
		}

		public Builder setMaxSelectable(int max) {
			this.maxSelectable = max;
			return this;
		}

		public Builder setMinDay(int minDay) {
			this.minDay = minDay;
			return this;
		}

		public Builder setMonthRange(int pre, int next, boolean selectable) {
			this.monthsBefore = pre;
			this.monthsAfter = next;
			this.selectable = selectable;
			return this;
		}

		/**
		 * Only on the 1st of the month is the previous month added, so the before-6 am rule in
		 * buildMonths can reach yesterday. On other days monthsBefore keeps its earlier value, 0
		 * by default.
		 */
		public Builder setMonthRangeToday(int next, boolean selectable) {
			int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			if (today == 1) {
				this.monthsBefore = 1;
			}

			this.monthsAfter = next;
			this.selectable = selectable;
			return this;
		}

		/**
		 * Switches show() to loadPremium. excludeFirstDay removes today's entry from the response
		 * before tagging.
		 */
		public Builder setPremiumQuery(String skuId, String subSkuId, int skuCategoryId, String orderDetailId, boolean excludeFirstDay) {
			this.skuId = skuId;
			this.subSkuId = subSkuId;
			this.skuCategoryId = skuCategoryId;
			this.premium = true;
			this.orderDetailId = orderDetailId;
			this.excludeToday = excludeFirstDay;
			return this;
		}

		public Builder setListener(OnSelectListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * The caller's object is not stored; its values go into the builder's own startDay via
		 * copyFrom.
		 */
		public Builder setStartDay(CalendarDay calendarDay) {
			this.startDay.copyFrom(calendarDay);
			return this;
		}
	}

	public interface OnSelectListener {
		void onSelect(CalendarDay start, CalendarDay end);
	}

	/**
	 * True both when no dialog exists and when one exists but is not showing.
	 */
	public static boolean isHidden() {
		return instance == null || !instance.isShowing();
	}

	public static void dismissIfShowing() {
		if (null != instance && instance.isShowing()) {
			instance.dismiss();
		}

	}

	/**
	 * While a dialog is showing, the existing builder is returned and the activity argument is
	 * ignored; otherwise a new builder replaces the static one.
	 */
	public static Builder obtainBuilder(Activity activity) {
		if (instance != null && instance.isShowing()) {
			return builder;
		} else {
			return builder = new Builder(activity);
		}
	}

	public CalendarDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
			tipView.setVisibility(View.INVISIBLE);
		}

		return super.dispatchTouchEvent(ev);
	}
}
