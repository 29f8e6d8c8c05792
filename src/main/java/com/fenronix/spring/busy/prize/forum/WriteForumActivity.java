/*
 * Lets the user write a forum post with up to nine local photos and submit it. A tap on commit
 * checks the text, then either posts at once or first fetches an upload token, uploads every photo
 * and posts once all their URLs are in. Photo paths live in one list shared by the grid adapter,
 * the picker result handling and the uploader. Finished URLs gather in a sparse array keyed by
 * photo index, and the upload callback that completes it triggers the post. A destroyed flag lets
 * pending uploads see that the screen is gone.
 */
package com.fenronix.spring.busy.prize.forum;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.IdGenerator;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.library.widget.CustomGridView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.QiNiuToken;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.common.pickerphoto.SelectMode;
import com.fenronix.spring.busy.common.pickerphoto.intent.PhotoPickerIntent;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RetrofitManager;
import com.fenronix.spring.network.RequestUtils;
import com.qiniu.android.http.ResponseInfo;

import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteForumActivity extends BaseSwipeBackActivity{
    /**
     * Holds each uploaded photo's URL keyed by its index in photoPaths; its size reaching
     * photoPaths.size() is the signal that every upload has succeeded.
     */
    private SparseArray<String> uploadedUrls = new SparseArray<>();

    @BindView(R.id.commit_view)
    TextView commitView;
    @BindView(R.id.evaluate_edit)
    ClearEditText evaluateEdit;
    @BindView(R.id.edit_root_view)
    View editRootView;
    @BindView(R.id.evaluate_gv)
    CustomGridView evaluateGv;
    @BindView(R.id.scroll_view)
    AScrollView scrollView;
    @BindView(R.id.fack_view)
    LinearLayout fackView;


    private PhotoGridAdapter adapter;
    /**
     * Volatile because the upload cancellation signal may read it off the main thread while
     * onDestroy sets it on the main thread.
     */
    private volatile boolean destroyed;
    /**
     * Read from the launch intent in initView and sent as the post's type and topic_id.
     */
    private String forumType;
    private String tagId;
    /**
     * Package-visible so PhotoUploadFunction can read paths by index; the same list object is
     * handed to the grid adapter, so it is cleared and refilled rather than replaced.
     */
    ArrayList<String> photoPaths = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_forum;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCountDownFinished() {

    }

    @Override
    protected void initView() {
        scrollView.attachKeyboard(this, 10);
        Intent intent = getIntent();
        // The "data" extra put by start() becomes the screen title.
        mTitleNameView.setText(intent.getStringExtra("data"));
        forumType = intent.getStringExtra("type");
        tagId = intent.getStringExtra("tag_id");
        // Starts from an empty list so the grid shows only the add cell.
        refreshPhotoGrid(null);
        commitView.setOnClickListener((view) -> {
            commit();
        });
    }

    private void commit() {
        String text  = evaluateEdit.getText().toString();
        // Empty text and text shorter than five characters each show a prompt and reopen the
        // keyboard instead of submitting.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请填写内容");
            KeyboardUtils.showKeyboard(WriteForumActivity.this, evaluateEdit);
            return;
        }
        if (text.length() < 5) {
            ToastUtils.show("至少输入5个字");
            KeyboardUtils.showKeyboard(WriteForumActivity.this, evaluateEdit);
            return;
        }

        // The loading state is cleared later by submitForum's success or by a failed upload.
        showLoading();
        if (photoPaths != null && photoPaths.size() > 0) {
            uploadPhotos();
        }else {
            submitForum();
        }
    }

    /**
     * Joins URLs with "|" in index order by looking up keys 0, 1, 2 and so on; keys 0 → a, 1 → b,
     * 2 → c give "a|b|c". Returns an empty string when nothing has been uploaded.
     */
    private String joinUploadedUrls(){
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                if (sb.length() > 0) {
                    sb.append("|");
                }
                sb.append(uploadedUrls.get(i));
            }
            return sb.toString();
        }
        return "";
    }

    private void uploadPhotos(){
        LogUtils.debug(logTag, "getToken-----");
        //压缩并上传照片
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getQiNiuToken(), this.bindToLifecycle())
                .flatMap(qiNiuToken -> {
                    // Cleared before each run so URLs from an earlier attempt don't count toward
                    // completion.
                    uploadedUrls.clear();
                    // Three photos, for example, give indices 0, 1 and 2 at about 50, 100 and 150
                    // ms, each mapped to its own compression and upload on an IO thread.
                    return Observable.interval(50, TimeUnit.MILLISECONDS).take(photoPaths.size())//借助interval的定时发射功能来实现对数据的异步处理
                            .flatMap(new PhotoUploadFunction(WriteForumActivity.this, (QiNiuToken) qiNiuToken));//定义一个处理照片压缩和上传的操作符
                })
                .compose(this.bindToLifecycle()).subscribe(new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                LogUtils.debug(tag, "onNext "+s+"  " + Thread.currentThread().getName());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Replaces the contents of the shared list in place; the adapter is created once and
     * afterwards only notified, because it holds a reference to this same list.
     */
    private void refreshPhotoGrid(ArrayList<String> photos){
        if (photoPaths == null) {
            photoPaths = new ArrayList<>();
        }
        photoPaths.clear();
        if (photos != null && photos.size() > 0) {
            photoPaths.addAll(photos);
        }
        if (adapter == null) {
            adapter = new PhotoGridAdapter(photoPaths);
            evaluateGv.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        // Set again on every refresh; only a tap on the trailing add cell, whose position equals
        // the photo count, does anything.
        evaluateGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == photoPaths.size()) {
                    if (position == 9) {
                        ToastUtils.show("不能继续添加图片");
                    } else {
                        // Opens the picker for up to nine photos in total with the current
                        // selection preselected; request code 0x0b is 11, which onActivityResult
                        // matches.
                        PhotoPickerIntent intent = new PhotoPickerIntent(WriteForumActivity.this);
                        intent.setSelectMode(SelectMode.MULTI);
                        intent.setShowCamera(true);
                        intent.setMaxTotal(9);
                        intent.setSelectedPaths(photoPaths);
                        startActivityForResult(intent, 0x0b);
                    }
                }
            }
        });
    }

    /**
     * Builds the JSON body from the intent's type and topic id plus the current text; img is sent
     * only when photos were chosen, by which point every upload has stored its URL.
     */
    private void submitForum(){
        String content = evaluateEdit.getText().toString();

        JsonRequestBody.Builder param = new JsonRequestBody.Builder();
        param.put("type", forumType);
        param.put("topic_id", tagId);
        param.put("content", content);
        if (photoPaths != null && photoPaths.size() > 0) {
            param.put("img", joinUploadedUrls());
        }

        RequestUtils.applyDataTransformer(RequestUtils.getExhibitorsApi().releaseForum(param.build()), this.bindToLifecycle())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        // On success the server's message is shown and RESULT_OK goes back to the
                        // caller that launched with request code 111.
                        ToastUtils.show(resultBean.getMessage());
                        hideLoading();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Passes the title, type and topic id as extras; SINGLE_TOP keeps a repeat launch from
     * stacking a second copy while this screen is already on top.
     */
    public static void start(Activity context, String tag, String type, String tagId) {
        Intent intent = new Intent();
        intent.putExtra("data", tag);
        intent.putExtra("type", type);
        intent.putExtra("tag_id", tagId);
        intent.setClass(context, WriteForumActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, 111);
    }

    /**
     * Works on the activity's photoPaths list itself, so a delete here also changes what gets
     * uploaded.
     */
    private class PhotoGridAdapter extends BaseAdapter{
        private ArrayList<String> photos;

        public PhotoGridAdapter(ArrayList<String> photoPaths) {
            this.photos = photoPaths;
        }

        @Override
        public String getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Adds a trailing add cell until nine photos are chosen: 3 photos give 4 cells with
         * position 3 as the add cell, while 9 photos give 9 cells and no add cell.
         */
        @Override
        public int getCount() {
            if (photos.size() == 9) {
                return 9;
            } else {
                return photos.size()+1;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            ViewHolder holder;
            // Reuses recycled cells together with their cached child views through the holder
            // stored as the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                itemView = getLayoutInflater().inflate(R.layout.item_evaluate_grid_photo, null);
                holder.imageView = itemView.findViewById(R.id.pic_view);
                holder.addIcon = itemView.findViewById(R.id.to_add_pic_view);
                holder.deleteIcon = itemView.findViewById(R.id.delete_view);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (ViewHolder) itemView.getTag();
            }
            // At nine photos every cell shows a photo; below that, every cell except the last
            // does.
            if (photos.size() == 9) {
                com.bumptech.glide.Glide.with(WriteForumActivity.this).load(new File(getItem(position))).placeholder(R.drawable.default_image_small)
                        .error(R.drawable.default_image_small)
                        .centerCrop()
                        .into(holder.imageView);
                holder.deleteIcon.setVisibility(View.VISIBLE);
                // Removing by the bound position and notifying rebuilds the grid, which brings the
                // add cell back once the count drops below nine.
                holder.deleteIcon.setOnClickListener(view1 -> {
                    photos.remove(position);
                    PhotoGridAdapter.this.notifyDataSetChanged();
                });
                holder.addIcon.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                if (position != getCount() -1) {//不是最后一位，就显示图片
                    com.bumptech.glide.Glide.with(WriteForumActivity.this).load(new File(getItem(position))).placeholder(R.drawable.default_image_small)
                            .error(R.drawable.default_image_small)
                            .centerCrop()
                            .into(holder.imageView);
                    holder.deleteIcon.setVisibility(View.VISIBLE);

                    holder.deleteIcon.setOnClickListener(view1 -> {
                        photos.remove(position);
                        PhotoGridAdapter.this.notifyDataSetChanged();
                    });

                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.addIcon.setVisibility(View.GONE);
                } else {//最后一位，显示添加图片的默认按钮
                    holder.addIcon.setVisibility(View.VISIBLE);
                    holder.deleteIcon.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.GONE);
                }
            }
            return itemView;
        }

    }

    static class ViewHolder {
        public ImageView imageView;
        public ImageView addIcon;
        public ImageView deleteIcon;
    }

    /**
     * Uploads one compressed photo under a key made of a unique id, then the index, then ".jpg".
     * Called from PhotoUploadFunction on an IO thread; the handler stores the returned URL and
     * posts the forum once every index has one.
     */
    final void uploadPhoto(QiNiuToken token, byte[] data, final int index){
        UploadManager uploadManager = RetrofitManager.uploadManager();
        String fileKey = IdGenerator.generateUniqueId()+index+".jpg";
        uploadManager.put(data, fileKey, token.getUpToken(),
                new com.qiniu.android.storage.UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        LogUtils.debug("qiniu", key + ",\r\n " + info + ",\r\n " + response + "  thread=" + Thread.currentThread().getName());
                        // A failed upload, or a response without a "url" field, clears the loading
                        // state and no post is made, since the URL count then never reaches the
                        // photo count.
                        if (info.isOK()) {
                            try {
                                uploadedUrls.put(index, response.getString("url"));
                                // Comparing counts rather than tracking order lets uploads finish
                                // in any order; whichever arrives last triggers the submit.
                                if (uploadedUrls.size() == photoPaths.size()) {
                                    //所有照片上传完毕
                                    LogUtils.debug(logTag, "upload finish");
                                    submitForum();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideLoading();
                            }
                        }else {
                            hideLoading();
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                LogUtils.debug("photo", "upload progress..." + percent);
                            }
                        }, new UpCancellationSignal() {
                    // Reports cancellation once onDestroy has run, so the library can stop uploads
                    // for a screen that no longer exists.
                    public boolean isCancelled() {
                        return destroyed;
                    }
                }
                ));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is the picker result and replaces the selection; code 99 carries a "PHOTO" list
        // that replaces the selection only when its size differs from the current one.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11:
                    ArrayList<String> photoSelect = data.getStringArrayListExtra("select_result");
                    refreshPhotoGrid(photoSelect);
                    break;
                case 99:
                    ArrayList<String> photos = data.getStringArrayListExtra("PHOTO");
                    if (photos != null) {
                        if (photos.size() != photoPaths.size()) {
                            photoPaths.clear();
                            photoPaths.addAll(photos);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (uploadedUrls != null) {
            uploadedUrls.clear();
        }
        if (photoPaths != null) {
            photoPaths.clear();
        }
        // Raising this flag lets the cancellation signal report any upload still running as
        // cancelled.
        destroyed = true;
        super.onDestroy();
    }
}
