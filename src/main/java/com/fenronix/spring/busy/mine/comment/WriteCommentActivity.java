/*
 * Screen for writing a rated comment on an order: four rating bars each show a label and feed a
 * shared average, a text field holds the comment, and a grid lists up to nine picked photos.
 * Submitting checks the text, then either posts the comment at once or first fetches an upload
 * token and uploads each photo. Each upload callback stores its URL under the photo's index, and
 * the callback that completes the set triggers the post with the URLs attached. photoPaths is
 * shared by the grid adapter, the picker, the uploader and that completion check, and
 * uploadCancelled tells pending uploads to stop after the screen is destroyed.
 */
package com.fenronix.spring.busy.mine.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.fenronix.library.http.JsonRequestBody.Builder;
import com.fenronix.library.util.IdGenerator;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.library.widget.CustomGridView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.QiNiuToken;
import com.fenronix.spring.api.bean.ResultItem;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.pickerphoto.SelectMode;
import com.fenronix.spring.busy.common.pickerphoto.intent.PhotoPickerIntent;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RetrofitManager;
import com.fenronix.spring.network.RequestUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteCommentActivity extends BaseSwipeBackActivity {
    /**
     * Selected photo file paths. setPhotos creates this list once and hands the same instance to
     * PhotoAdapter, so changes made here appear in the grid after notifyDataSetChanged.
     */
    ArrayList<String> photoPaths = null;
    @BindView(R.id.commitView)
    TextView commitView;
    @BindView(R.id.editRootView)
    View editRootView;
    @BindView(R.id.evaluateDesc1)
    TextView evaluateDesc1;
    @BindView(R.id.evaluateDesc2)
    TextView evaluateDesc2;
    @BindView(R.id.evaluateDesc3)
    TextView evaluateDesc3;
    @BindView(R.id.evaluateDesc4)
    TextView evaluateDesc4;
    @BindView(R.id.evaluateEdit)
    ClearEditText evaluateEdit;
    @BindView(R.id.evaluateGv)
    CustomGridView evaluateGv;
    @BindView(R.id.evaluateProductName)
    TextView evaluateProductName;
    @BindView(R.id.evaluateRating1)
    RatingBar evaluateRating1;
    @BindView(R.id.evaluateRating2)
    RatingBar evaluateRating2;
    @BindView(R.id.evaluateRating3)
    RatingBar evaluateRating3;
    @BindView(R.id.evaluateRating4)
    RatingBar evaluateRating4;
    @BindView(R.id.evaluateScore)
    TextView evaluateScore;
    @BindView(R.id.fackView)
    LinearLayout fackView;
    @BindView(R.id.scrollView)
    AScrollView scrollView;
    private String dir;
    /**
     * Stays null when the "data" extra is missing or of another type; in that case order_id and
     * type are left out of the posted request.
     */
    private CommentParams order;
    private PhotoAdapter photoAdapter;
    /**
     * Read by the uploader through UploadCancelSignal, possibly on another thread, so volatile
     * makes the write in onDestroy visible there.
     */
    private volatile boolean uploadCancelled;
    /**
     * Uploaded URL per photo index, with keys 0..n-1. Its size reaching photoPaths.size() is the
     * only signal that every upload succeeded.
     */
    private SparseArray<String> uploadedUrls = new SparseArray();
    /**
     * Indexed by star count minus one: 1 star maps to index 0 and 5 stars to index 4.
     */
    private final String[] scoreLabels = new String[]{"很差", "较差", "一般", "满意", "很满意"};

    /**
     * One entry of the JSON array sent as the "files" field.
     */
    public static class UploadItem {
        private String type;
        private String url;

        public UploadItem(String url) {
            this.url = url;
            // Type is "2" when TransferConfig treats the URL as a video source, and "1" otherwise.
            this.type = TransferConfig.isVideoSource(url) ? "2" : "1";
        }
    }

    /**
     * Below nine photos the grid has one extra trailing cell for adding a photo; at nine photos
     * that cell is dropped.
     */
    private class PhotoAdapter extends BaseAdapter {
        private ArrayList<String> photoPaths;

        public PhotoAdapter(ArrayList<String> photoPaths) {
            this.photoPaths = photoPaths;
        }

        @Override
        public int getCount() {
            // For example, 3 photos give 4 cells (3 photos plus the add cell), while 9 photos give
            // exactly 9.
            return this.photoPaths.size() == 9 ? 9 : this.photoPaths.size() + 1;
        }

        @Override
        public String getItem(int position) {
            // Would throw for the add-cell position, so getView calls it only for photo cells.
            return this.photoPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view carries its holder in its tag, which avoids repeating the
            // findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = WriteCommentActivity.this.getLayoutInflater().inflate(R.layout.item_upload_photo_layout, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                holder.addButton = (ImageView) convertView.findViewById(R.id.addButton);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.deleteButton);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Full grid: every cell is a photo and none shows the add button.
            if (this.photoPaths.size() == 9) {
                Glide.with(WriteCommentActivity.this).load(new File(getItem(position))).placeholder(R.drawable.icon_default_49).error(R.drawable.icon_default_49).dontAnimate().into(holder.imageView);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured when this cell was bound.
                        // notifyDataSetChanged then rebinds every cell, so the captured positions
                        // match the list again.
                        PhotoAdapter.this.photoPaths.remove(position);
                        PhotoAdapter.this.notifyDataSetChanged();
                    }
                });
                holder.addButton.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
            } else if (position != getCount() - 1) {
                Glide.with(WriteCommentActivity.this).load(new File(getItem(position))).placeholder(R.drawable.icon_default_49).error(R.drawable.icon_default_49).dontAnimate().into(holder.imageView);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoAdapter.this.photoPaths.remove(position);
                        PhotoAdapter.this.notifyDataSetChanged();
                    }
                });
                holder.imageView.setVisibility(View.VISIBLE);
                holder.addButton.setVisibility(View.GONE);
            } else {
                // last cell is the "add photo" button
                holder.addButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    static class ViewHolder {
        public ImageView addButton;
        public ImageView deleteButton;
        public ImageView imageView;

        ViewHolder() {
        }
    }

    class HealthRatingListener implements RatingBar.OnRatingBarChangeListener {
        HealthRatingListener() {
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float level, boolean fromUser) {
            int index = (int) level;
            if (level < 1.0f) {
                index = 1;
                WriteCommentActivity.this.evaluateRating1.setRating(1.0f);
            }
            WriteCommentActivity.this.evaluateDesc1.setText(WriteCommentActivity.this.scoreLabels[index - 1]);
            WriteCommentActivity.this.updateAverageScore();
        }
    }

    class EnvRatingListener implements RatingBar.OnRatingBarChangeListener {
        EnvRatingListener() {
        }

        /**
         * Same clamping and label lookup as the first bar, applied to the second bar and its
         * label.
         */
        @Override
        public void onRatingChanged(RatingBar ratingBar, float level, boolean fromUser) {
            int index = (int) level;
            if (level < 1.0f) {
                index = 1;
                WriteCommentActivity.this.evaluateRating2.setRating(1.0f);
            }
            WriteCommentActivity.this.evaluateDesc2.setText(WriteCommentActivity.this.scoreLabels[index - 1]);
            WriteCommentActivity.this.updateAverageScore();
        }
    }

    class ServiceRatingListener implements RatingBar.OnRatingBarChangeListener {
        ServiceRatingListener() {
        }

        /**
         * Same clamping and label lookup, applied to the third bar and its label.
         */
        @Override
        public void onRatingChanged(RatingBar ratingBar, float level, boolean fromUser) {
            int index = (int) level;
            if (level < 1.0f) {
                index = 1;
                WriteCommentActivity.this.evaluateRating3.setRating(1.0f);
            }
            WriteCommentActivity.this.evaluateDesc3.setText(WriteCommentActivity.this.scoreLabels[index - 1]);
            WriteCommentActivity.this.updateAverageScore();
        }
    }

    class FacilitiesRatingListener implements RatingBar.OnRatingBarChangeListener {
        FacilitiesRatingListener() {
        }

        /**
         * Same clamping and label lookup, applied to the fourth bar and its label.
         */
        @Override
        public void onRatingChanged(RatingBar ratingBar, float level, boolean fromUser) {
            int index = (int) level;
            if (level < 1.0f) {
                index = 1;
                WriteCommentActivity.this.evaluateRating4.setRating(1.0f);
            }
            WriteCommentActivity.this.evaluateDesc4.setText(WriteCommentActivity.this.scoreLabels[index - 1]);
            WriteCommentActivity.this.updateAverageScore();
        }
    }

    /**
     * Completion callback for one photo; it remembers which photo index it belongs to.
     */
    class UploadCompleteCallback implements UpCompletionHandler {
        final int index;

        UploadCompleteCallback(int index) {
            this.index = index;
        }

        @Override
        public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
            LogUtils.debug("qiniu", key + ",\r\n " + responseInfo + ",\r\n " + jsonObject + "  thread=" + Thread.currentThread().getName());
            // A failed upload only hides the loading state. No URL is stored, so the count never
            // reaches photoPaths.size() and the comment is not posted.
            if (responseInfo.isOK()) {
                try {
                    // Keying by index keeps the URLs in photo order, whatever order the uploads
                    // finish in. A repeated index overwrites its entry instead of adding to the
                    // count.
                    WriteCommentActivity.this.uploadedUrls.put(this.index, jsonObject.getString("url"));
                    // submit once every selected photo has an uploaded url
                    if (WriteCommentActivity.this.uploadedUrls.size() == WriteCommentActivity.this.photoPaths.size()) {
                        LogUtils.debug(WriteCommentActivity.this.logTag, "upload finish");
                        WriteCommentActivity.this.submitComment();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    WriteCommentActivity.this.hideLoading();
                }
                return;
            }
            WriteCommentActivity.this.hideLoading();
        }
    }

    class UploadProgressCallback implements UpProgressHandler {
        UploadProgressCallback() {
        }

        @Override
        public void progress(String key, double percent) {
            LogUtils.debug("photo", "upload progress..." + percent);
        }
    }

    /**
     * Polled by the uploader; it returns true once onDestroy has run.
     */
    class UploadCancelSignal implements UpCancellationSignal {
        UploadCancelSignal() {
        }

        @Override
        public boolean isCancelled() {
            return WriteCommentActivity.this.uploadCancelled;
        }
    }

    class PhotoItemClickListener implements AdapterView.OnItemClickListener {
        PhotoItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Only the cell at position photoPaths.size(), the add cell, reacts to taps; taps on
            // photo cells do nothing.
            if (position == WriteCommentActivity.this.photoPaths.size()) {
                if (position == 9) {
                    ToastUtils.show("不能继续添加图片");
                    return;
                }
                PhotoPickerIntent intent = new PhotoPickerIntent(WriteCommentActivity.this);
                intent.setSelectMode(SelectMode.MULTI);
                intent.setShowCamera(true);
                intent.setMaxCount(9);
                // The picker opens with the current selection, and its result under request code
                // 11 replaces the whole list in onActivityResult.
                intent.setSelectedPaths(WriteCommentActivity.this.photoPaths);
                WriteCommentActivity.this.startActivityForResult(intent, 11);
            }
        }
    }

    /**
     * Stores the order under the "data" key, which initView reads back.
     */
    public static void start(Context context, CommentParams order) {
        Intent intent = new Intent();
        intent.putExtra("data", order);
        BaseActivity.startActivityClearTask(context, intent, WriteCommentActivity.class);
    }

    @Override
    protected void initView() {
        this.evaluateRating1.setOnRatingBarChangeListener(new HealthRatingListener());
        this.evaluateRating2.setOnRatingBarChangeListener(new EnvRatingListener());
        this.evaluateRating3.setOnRatingBarChangeListener(new ServiceRatingListener());
        this.evaluateRating4.setOnRatingBarChangeListener(new FacilitiesRatingListener());
        this.scrollView.attachKeyboard(this, 10);
        Serializable serializable = getIntent().getSerializableExtra("data");
        // A missing extra, or one of another type, leaves order null and the title and product
        // name views unchanged.
        if (serializable != null && serializable instanceof CommentParams) {
            this.order = (CommentParams) serializable;
            this.mTitleNameView.setText(this.order.getTitle());
            this.evaluateProductName.setText(this.order.getProductName());
            this.dir = this.order.getDir();
        }
        // Creates the empty list and the adapter, so photoPaths is non-null from here on.
        setPhotos(null);
        this.commitView.setOnClickListener(view -> commit());
        // Every bar starts at five stars. This runs after the listeners are attached, so any
        // change made here goes through them and updates the labels and the average.
        this.evaluateRating1.setRating(5.0f);
        this.evaluateRating2.setRating(5.0f);
        this.evaluateRating3.setRating(5.0f);
        this.evaluateRating4.setRating(5.0f);
    }

    /**
     * Called on an IO thread by PhotoUploadFunction. The key is a generated id followed by the
     * index and ".jpg", so index 2 ends in "2.jpg". The completion callback carries the index, and
     * the options attach progress logging and the cancel signal.
     */
    final void uploadPhoto(QiNiuToken token, byte[] data, int index) {
        RetrofitManager.uploadManager().put(data, IdGenerator.generateUniqueId() + index + ".jpg", token.getUpToken(), new UploadCompleteCallback(index), new UploadOptions(null, null, false, new UploadProgressCallback(), new UploadCancelSignal()));
    }

    /**
     * Empty text, or text of fewer than 5 characters, is refused with a toast and the keyboard is
     * reopened; for example, a 4-character comment is rejected.
     */
    private void commit() {
        String content = this.evaluateEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请填写评论内容");
            KeyboardUtils.showKeyboard(this, this.evaluateEdit);
        } else if (content.length() >= 5) {
            // Loading stays shown until submitComment succeeds or an upload fails; the success
            // path and the failure paths each call hideLoading.
            showLoading();
            if (this.photoPaths == null || this.photoPaths.size() <= 0) {
                submitComment();
            } else {
                fetchTokenAndUpload();
            }
        } else {
            ToastUtils.show("至少输入5个字");
            KeyboardUtils.showKeyboard(this, this.evaluateEdit);
        }
    }

    private void updateAverageScore() {
        // Plain mean of the four ratings to one decimal place: 5, 4, 3 and 4 stars give 16/4,
        // which is shown as "4.0".
        this.evaluateScore.setText(String.format("%.1f", (double) ((((this.evaluateRating1.getRating() + this.evaluateRating2.getRating()) + this.evaluateRating3.getRating()) + this.evaluateRating4.getRating()) / 4.0f)));
    }

    /**
     * Reads keys 0..size-1, which are the indices stored by the upload callbacks, so the array
     * follows photo order. Returns "" when nothing was uploaded.
     */
    private String buildUploadedFiles() {
        if (this.uploadedUrls == null || this.uploadedUrls.size() <= 0) {
            return "";
        }
        ArrayList<UploadItem> list = new ArrayList();
        for (int i = 0; i < this.uploadedUrls.size(); i++) {
            list.add(new UploadItem(this.uploadedUrls.get(i)));
        }
        return GsonUtils.toJson(list);
    }

    private void fetchTokenAndUpload() {
        LogUtils.debug(this.logTag, "getToken-----");
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getQiNiuToken(), bindUntilDestroyView()).flatMap(token -> {
            // Resets the results of any earlier attempt, so the completion check counts only this
            // round of uploads.
            uploadedUrls.clear();
            // uploads the photos one by one, 50 ms apart
            return Observable.interval(50, TimeUnit.MILLISECONDS)
                    .take(photoPaths.size())
                    .flatMap(new PhotoUploadFunction(this, (QiNiuToken) token));
        }).compose(bindUntilDestroyView()).subscribe(new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                // Only logs; the comment is posted by the upload completion callback, not by this
                // stream.
                LogUtils.debug(tag, "onNext " + s + "  " + Thread.currentThread().getName());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void setPhotos(ArrayList<String> photos) {
        // The list is created once, then cleared and refilled in place, so the adapter's reference
        // to it stays valid.
        if (this.photoPaths == null) {
            this.photoPaths = new ArrayList();
        }
        this.photoPaths.clear();
        if (photos != null && photos.size() > 0) {
            this.photoPaths.addAll(photos);
        }
        if (this.photoAdapter == null) {
            this.photoAdapter = new PhotoAdapter(this.photoPaths);
            this.evaluateGv.setAdapter(this.photoAdapter);
        } else {
            this.photoAdapter.notifyDataSetChanged();
        }
        // Reattaches the click listener on every call, including the first call from initView.
        this.evaluateGv.setOnItemClickListener(new PhotoItemClickListener());
    }

    /**
     * Runs either directly from commit when there are no photos, or from the upload callback once
     * every photo has a URL.
     */
    private void submitComment() {
        String content = this.evaluateEdit.getText().toString();
        Builder builder = new Builder();
        if (this.order != null) {
            builder.put("order_id", this.order.getOrderId());
            builder.put("type", this.order.getType());
        }
        builder.put("content", content);
        // Casting truncates half stars, so a 4.5 rating is sent as 4.
        builder.put("health_score", (int) this.evaluateRating1.getRating());
        builder.put("env_score", (int) this.evaluateRating2.getRating());
        builder.put("service_score", (int) this.evaluateRating3.getRating());
        builder.put("facilities_score", (int) this.evaluateRating4.getRating());
        // Added only when photos are selected. On this path the call comes from the upload
        // callback, so uploadedUrls already holds one URL per photo.
        if (this.photoPaths != null && this.photoPaths.size() > 0) {
            builder.put("files", buildUploadedFiles());
        }
        RequestUtils.applyDataTransformer(RequestUtils.getOrderApi().submitEvaluation(builder.build()), bindUntilDestroyView()).subscribe(new BaseObserver<ResultItem>() {
            @Override
            public void onNext(ResultItem resultItem) {
                ToastUtils.show("发布成功");
                WriteCommentActivity.this.hideLoading();
                WriteCommentActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_comment_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    // The picker result replaces the selection; a null list leaves the selection
                    // empty through setPhotos.
                    ArrayList<String> photos = data.getStringArrayListExtra("select_result");
                    setPhotos(photos);
                    return;
                case 99:
                    ArrayList<String> result = data.getStringArrayListExtra("PHOTO");
                    // The list is replaced only when the size differs; for example, 3 photos
                    // coming back as 2 updates the grid, while the same count leaves it as it is.
                    if (result != null && result.size() != this.photoPaths.size()) {
                        this.photoPaths.clear();
                        this.photoPaths.addAll(result);
                        this.photoAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (this.uploadedUrls != null) {
            this.uploadedUrls.clear();
        }
        if (this.photoPaths != null) {
            this.photoPaths.clear();
        }
        // Any uploads still running see this flag through UploadCancelSignal.
        this.uploadCancelled = true;
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCountDownFinished() {
    }
}
