/*
 * Lets the user write and post a new invitation in a block, using a title field and a rich editor
 * whose body mixes text, pictures and games. Pictures picked in Matisse are copied to cache,
 * downscaled, compressed and saved again, then handed to ImageUploadPresenter. Its upload callback
 * pairs each returned URL with the local file at the same index and inserts both at the cursor.
 * The game list is cached with its dialog after the first successful load. On send, the editor
 * segments become one HTML-like string, a comma list of image URLs and a short abstract, which are
 * posted for the current block; the block-switch screen can replace that block.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.ImageBean;
import com.bellaria.shanggame.shangegame.bean.InvitationCatalogBean;
import com.bellaria.shanggame.shangegame.bean.InvitationGameBean;
import com.bellaria.shanggame.shangegame.bean.PostSuccessBean;
import com.bellaria.shanggame.shangegame.bean.RichImagePath;
import com.bellaria.shanggame.shangegame.event.RefreshCircleEvent;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.selectblock.SelectBlockActivity;
import com.bellaria.shanggame.shangegame.ui.texteditor.RichTextEditor;
import com.bellaria.shanggame.shangegame.utils.FileUtils;
import com.bellaria.shanggame.shangegame.utils.ImageCompressor;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.KeyboardHeightObserver;
import com.bellaria.shanggame.shangegame.utils.MatisseGlideEngine;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NewInvitationActivity extends BaseActivity implements InvitationContract.View2 {

    @BindView(R.id.send_invitation)
    TextView tvCommit;
    @BindView(R.id.et_new_title)
    EditText etTitle;
    @BindView(R.id.game_icon)
    ImageView ivBlockIcon;
    @BindView(R.id.game_name)
    TextView tvBlockName;
    @BindView(R.id.et_new_content)
    RichTextEditor et_new_content;
    @BindView(R.id.bottom_menu)
    LinearLayout bottomMenuLL;

    /**
     * Local paths of the compressed images from the latest pick, in pick order. The upload result
     * list is matched to these paths by index, so their order must not change between the upload
     * and its callback.
     */
    List<String> selectedPaths;
    ProgressDialog progressDialog;

    /**
     * The block the post goes to. It comes from the start intent and is replaced when a result
     * arrives under request code 2019.
     */
    private InvitationCatalogBean block;
    private String abstractText;
    private String imgList;

    private final static String BLOCK_KEY = "game_block";
    private int screenWidth;
    private int screenHeight;
    /**
     * The games list and its dialog are kept together so that later game picks reuse them without
     * asking the presenter again.
     */
    private List<InvitationGameBean> games;
    private SelectGameDialog gameDialog;
    @BindView(R.id.switch_game)
    LinearLayout llGameBlock;

    /**
     * The block travels as a Serializable extra under BLOCK_KEY, and initView reads it back under
     * the same key.
     */
    public static void start(Activity activity, InvitationCatalogBean block) {
        Intent intent = new Intent();
        intent.setClass(activity, NewInvitationActivity.class);
        intent.putExtra(BLOCK_KEY, block);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        new KeyboardHeightObserver(this);

        selectedPaths = new ArrayList<>();

        // If the extra is missing, block stays null and updateBlockHeader leaves the header as the
        // layout defines it.
        block = (InvitationCatalogBean) getIntent().getSerializableExtra(BLOCK_KEY);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在插入图片...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The screen size sets the target bounds used to downsample picked images in
        // onActivityResult.
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        updateBlockHeader();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_new_invitation;
    }

    @OnClick(R.id.activity_back)
    protected void onBack(View v) {
        finish();
    }

    @OnClick(R.id.select_picture)
    protected void selectPicture(View v) {
        // Pictures can only go into the rich editor, so the picker is refused while the title has
        // focus.
        if(etTitle.isFocused()){
            ToastUtils.showShort( "标题栏不支持插入图片");
            return;
        }
        // 配置图片选择参数
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                .countable(true)
                .maxSelectable(3)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(-1)
                .thumbnailScale(0.85F)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new MatisseGlideEngine())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.bellaria.shanggame.shangegame.provider"))
                .forResult(24);
    }

    @OnClick(R.id.select_game)
    protected void selectGame(View v) {
        if(etTitle.isFocused()){
            ToastUtils.showShort("标题栏不支持添加游戏");
            return;
        }
        // The cached dialog is reused only when a non-empty list was loaded before. Otherwise the
        // presenter is asked again, and onGamesLoaded builds the dialog.
        if (games != null && games.size() != 0 && gameDialog != null) {
            gameDialog.show();
            gameDialog.showGames(games);
        } else {
            ((ImageUploadPresenter) mPresenter).getGames();
        }
    }

    @OnClick(R.id.switch_game)
    protected void onSwitch(View v) {
        SelectBlockActivity.startForResult(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only canceled results and results without data are dropped here. Among the rest, only
        // codes 24 (the picture picker) and 2019 (a block) are handled.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode != 1) {
            if (requestCode == 24) {
                List<Uri> mSelected = data.getParcelableArrayListExtra("extra_result_selection");
                // Clearing the list keeps selectedPaths aligned with the upload batch that is
                // about to start.
                selectedPaths.clear();
                for (int i = 0; i < mSelected.size(); i++) {
                    Uri uri = mSelected.get(i);
                    String path = FileUtils.copyUriToCache(this,uri);
                    int desiredWidth = screenWidth;
                    int desiredHeight = screenHeight;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the image's size, without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path,options);
                    int imageHeight = options.outHeight;
                    int imageWidth = options.outWidth;
                    int inSampleSize = 1;
                    // For example, a 4000x3000 image on a 1080x1920 screen gives
                    // round(3000/1920)=2 and round(4000/1080)=4. The smaller value, 2, is used, so
                    // the image is decoded at half size. Images that fit the screen keep a sample
                    // size of 1.
                    if (imageHeight > desiredHeight || imageWidth > desiredWidth) {
                        int halfHeight = Math.round((float) imageHeight / (float) desiredHeight);
                        int halfWidth = Math.round((float) imageWidth / (float) desiredWidth);
                        inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
                    }
                    options.inSampleSize = inSampleSize;
                    options.inJustDecodeBounds = false;
                    String selectedPath = path;
                    Bitmap bitmap = BitmapFactory.decodeFile(selectedPath, options);
                    Bitmap bmp = ImageCompressor.compressBitmap(bitmap);
                    // The decoded bitmap is recycled only after the compressor has produced its
                    // output from it.
                    if(bitmap != null){
                        bitmap.recycle();
                    }
                    // The compressed bitmap is written to a new file, and that file's path, not
                    // the cache copy, is the one uploaded and later shown in the editor.
                    selectedPath = FileUtils.saveBitmap(bmp);
                    selectedPaths.add(selectedPath);
                }
                ((ImageUploadPresenter) mPresenter).uploadImages(selectedPaths);
            } else if (requestCode == 2019) {
                block = (InvitationCatalogBean) data.getSerializableExtra(BLOCK_KEY);
                updateBlockHeader();
            }
        }
    }

    /**
     * Inserts the chosen game at the cursor of the focused text box. Whitespace around the cursor
     * is trimmed away when deciding where the game goes.
     */
    private SelectGameDialog.OnGameSelectListener gameSelectListener = new SelectGameDialog.OnGameSelectListener() {
        @Override
        public void onGameSelected(InvitationGameBean game) {
            gameDialog.dismiss();
            // 在光标处插入游戏，必要时拆分当前输入框
            RichTextEditor editor = et_new_content;
            String text = editor.currentEdit.getText().toString();
            int selectionStart = editor.currentEdit.getSelectionStart();
            String before = text.substring(0, selectionStart).trim();
            String after = text.substring(selectionStart).trim();
            int index = editor.contentLayout.indexOfChild(editor.currentEdit);
            // For an empty box, an empty text box and the game are added at the next index.
            if (text.length() == 0) {
                index++;
                editor.addTextAt(index, "");
                editor.addGameAt(index, game);
            } else if (before.length() == 0) {
                editor.addGameAt(index, game);
                index++;
                editor.addTextAt(index, "");
            } else if (after.length() == 0) {
                index++;
                editor.addTextAt(index, "");
                editor.addGameAt(index, game);
            } else {
                editor.currentEdit.setText(before);
                index++;
                editor.addTextAt(index, after);
                editor.addTextAt(index, "");
                editor.addGameAt(index, game);
            }
            editor.afterInsert();
        }
    };

    private void updateBlockHeader() {
        if(block == null)
            return;

        // Block id "1" has a built-in icon and a fixed name. Any other block loads its own icon
        // with rounded corners of radius 4 and shows its game name.
        if(block.id.equals("1")){
            ivBlockIcon.setImageResource(R.drawable.icon_block_default);
            tvBlockName.setText("综合讨论区");
        }else{
            ImageLoader.loadRoundedImageWithRadius(mContext, block.icon, 4, ivBlockIcon);
            tvBlockName.setText(block.relation_game_name);
        }
    }

    @Override
    public void onGamesLoaded(List<InvitationGameBean> games, int code, String msg) {
        // A code of 200 means success. Any other code shows the server message, and no list or
        // dialog is cached.
        if (code == 200) {
            this.games = games;
            gameDialog = new SelectGameDialog(mContext, gameSelectListener);
            gameDialog.show();
            gameDialog.showGames(games);
        } else {
            ToastUtils.showShort( msg);
        }
    }

    @Override
    public void onImagesUploaded(int code, String msg, final List<ImageBean> list) {
        // Only code 200 inserts images. The progress dialog stays up until onComplete or onError
        // dismisses it.
        if (code == 200) {
            progressDialog.show();
            // No scheduler is given, so emission and insertion run on the thread that delivers
            // this callback.
            Observable.create(new ObservableOnSubscribe<RichImagePath>() {
                @Override
                public void subscribe(ObservableEmitter<RichImagePath> e) throws Exception {
                    try {
                        //先测量编辑器宽度
                        et_new_content.measure(0,0);
                        for (int i = 0; i < list.size(); i++) {
                            RichImagePath ip = new RichImagePath();
                            ip.urlPath = list.get(i).img_url;
                            // Result i is paired with selectedPaths entry i. If the result list is
                            // longer, get throws, and the catch turns that into onError with the
                            // failure toast.
                            ip.localPath = selectedPaths.get(i);
                            e.onNext(ip);
                        }
                        e.onComplete();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        e.onError(ex);
                    }
                }
            }).subscribe(new Observer<RichImagePath>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(RichImagePath value) {
                    // 在光标处插入图片，必要时拆分当前输入框
                    RichTextEditor editor = et_new_content;
                    String urlPath = value.urlPath;
                    int measuredWidth = et_new_content.getMeasuredWidth();
                    // The bitmap is shown in the editor, while urlPath is what the editor segment
                    // later returns as its imageUrl.
                    Bitmap bitmap = RichTextEditor.decodeScaledBitmap(value.localPath, measuredWidth);
                    String text = editor.currentEdit.getText().toString();
                    int selectionStart = editor.currentEdit.getSelectionStart();
                    String before = text.substring(0, selectionStart).trim();
                    String after = text.substring(selectionStart).trim();
                    int index = editor.contentLayout.indexOfChild(editor.currentEdit);
                    // The same four cases as game insertion are used here, with the image in place
                    // of the game.
                    if (text.length() == 0) {
                        index++;
                        editor.addTextAt(index, "");
                        editor.addImageAt(index, bitmap, urlPath);
                    } else if (before.length() == 0) {
                        editor.addImageAt(index, bitmap, urlPath);
                        index++;
                        editor.addTextAt(index, "");
                    } else if (after.length() == 0) {
                        index++;
                        editor.addTextAt(index, "");
                        editor.addImageAt(index, bitmap, urlPath);
                    } else {
                        editor.currentEdit.setText(before);
                        index++;
                        editor.addTextAt(index, after);
                        editor.addTextAt(index, "");
                        editor.addImageAt(index, bitmap, urlPath);
                    }
                    editor.afterInsert();
                }

                @Override
                public void onError(Throwable e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.showShort("插入图片失败！");
                }

                @Override
                public void onComplete() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.showShort("插入图片成功！");
                }
            });
        } else {
            ToastUtils.showShort( msg);
        }
    }

    @Override
    public void onPostSuccess(int code, String msg, PostSuccessBean id) {
        // Sending is enabled again on both outcomes, so a failed post can be retried.
        tvCommit.setClickable(true);
        if (code == 200) {
            ToastUtils.showShort( "发送成功");
            // Posts an event so that listening circle screens refresh, then opens the new post's
            // detail page and closes this editor.
            EventBus.getDefault().post(new RefreshCircleEvent(true));
            InvitationDetailActivity.start(mContext, id.id);
            finish();
        } else {
            ToastUtils.showShort( msg);
        }
    }

    @OnClick(R.id.send_invitation)
    protected void onCommit(View v) {
        final String title = etTitle.getText().toString();
        // An empty title stops the send here, before the button is disabled, and moves focus to
        // the title.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort( "请输入标题");
            etTitle.requestFocus();
            return;
        }
        // The button stays unclickable until onPostSuccess runs, which blocks duplicate posts
        // while a request is pending.
        tvCommit.setClickable(false);
        //获取所有编辑段落
        imgList = "";
        abstractText = "";
        List<RichTextEditor.EditorSegment> list = et_new_content.getSegments();
        StringBuffer sbContent = new StringBuffer();
        // Each segment is taken by its first non-null field, checked in this order: text,
        // imageUrl, game. Text is added as-is, images become img tags, and games become a div
        // holding a quoted key-value object.
        for (RichTextEditor.EditorSegment es : list) {

            if(es.text != null){
                sbContent.append(es.text);
                abstractText += es.text;
            }else if(es.imageUrl != null){
                sbContent.append("<img src=\"").append( es.imageUrl).append("\"/>");
                imgList += (es.imageUrl + ",");
            }else if(es.game != null){
                sbContent.append("<div>{\"")
                        .append("icon\":\"").append(es.game.icon)
                        .append("\",\"id\":\"").append(es.game.id)
                        .append("\",\"relation_game_name\":\"").append(es.game.relation_game_name)
                        .append("\",\"features\":\"").append(es.game.features)
                        .append("\",\"dow_num\":\"").append(es.game.dow_num)
                        .append("\",\"game_score\":\"").append(es.game.game_score)
                        .append("\",\"game_type_name\":\"").append(es.game.game_type_name)
                        .append("\"}</div>");
            }
        }
        // This removes the trailing comma, so "a.png,b.png," becomes "a.png,b.png". An empty list
        // stays "".
        if(imgList.length() > 1)
        imgList = imgList.substring(0,imgList.lastIndexOf(","));
        final String content = sbContent.toString();
        // Spaces are removed before the length check, and text over 60 characters is cut to its
        // first 59. For example, 70 characters become 59.
        abstractText = abstractText.replaceAll(" ","");
        if(abstractText.length() > 60)
        abstractText = abstractText.substring(0,59);
        // Line breaks left in the abstract are turned into single spaces after the cut.
        abstractText = abstractText.replaceAll(System.getProperty("line.separator"), " ");
        ((ImageUploadPresenter) mPresenter).postInvitation(block.id, title, content, imgList, abstractText);
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // The returned presenter is cast back to ImageUploadPresenter wherever this screen calls
        // it.
        return new ImageUploadPresenter();
    }


}
