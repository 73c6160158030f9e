/*
 * Form for publishing an offer with a category, a contact phone, a text of at least 20 characters
 * and up to five pictures. The category comes back from PublishSortActivity and each picture from
 * SelectPicPopupWindow, both through startActivityForResult. onActivityResult stores the result
 * and, for pictures, reveals the next picture slot. submitPublish checks the fields, builds a
 * multipart request with the chosen picture files, and posts it with AsyncHttpClient to
 * PublishEditResponseHandler.
 */
package com.yj.ecard.ui.activity.mine.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.request.ApiUrls;
import com.yj.ecard.publics.http.volley.toolbox.RequestQueueManager;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.activity.photo.SelectPicPopupWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class PublishEditActivity extends BaseActivity implements View.OnClickListener {

    private TextView sortNameView;

    private EditText phoneEdit;

    private EditText contentEdit;

    private ImageView imageView1;

    private ImageView imageView2;

    private ImageView imageView3;

    private ImageView imageView4;

    private RelativeLayout imageLayout1;

    private RelativeLayout imageLayout2;

    private RelativeLayout imageLayout3;

    private RelativeLayout imageLayout4;

    private ImageView deleteButton1;

    private ImageView deleteButton2;

    private ImageView deleteButton3;

    private ImageView deleteButton4;

    private ImageView imageView5;

    private ImageView deleteButton5;

    private RelativeLayout imageLayout5;

    /**
     * Every id here goes to onClick: the submit button, the category row, the five delete buttons
     * and the five picture slots.
     */
    private static final int[] CLICK_IDS = new int[]{
            R.id.btn_publish_submit,
            R.id.ll_sort_layout,
            R.id.btn_delete1,
            R.id.btn_delete2,
            R.id.btn_delete3,
            R.id.btn_delete4,
            R.id.btn_delete5,
            R.id.image1,
            R.id.image2,
            R.id.image3,
            R.id.image4,
            R.id.image5
    };

    /**
     * Category id from PublishSortActivity; it is 0 until a category is chosen or when the result
     * has no "sortId".
     */
    private int sortId;

    /**
     * The five picture paths go with the five slots; null or "" means the slot is empty and is
     * skipped when submitting.
     */
    private String imagePath1;

    private String imagePath2;

    private String imagePath3;

    private String imagePath4;

    private String imagePath5;

    /**
     * Request codes: one for each picture slot plus one for the category, all different so
     * onActivityResult can tell them apart.
     */
    private static final int REQUEST_IMAGE1 = 6001;

    private static final int REQUEST_IMAGE2 = 6002;

    private static final int REQUEST_IMAGE3 = 6003;

    private static final int REQUEST_IMAGE4 = 6004;

    private static final int REQUEST_IMAGE5 = 6005;

    private static final int REQUEST_SORT = 6006;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_publish_edit);
        initViews();
    }

    private void initViews() {
        sortNameView = (TextView) findViewById(R.id.tv_sort_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        contentEdit = (EditText) findViewById(R.id.et_content);
        imageView1 = (ImageView) findViewById(R.id.image1);
        imageView2 = (ImageView) findViewById(R.id.image2);
        imageView3 = (ImageView) findViewById(R.id.image3);
        imageView4 = (ImageView) findViewById(R.id.image4);
        imageView5 = (ImageView) findViewById(R.id.image5);
        deleteButton1 = (ImageView) findViewById(R.id.btn_delete1);
        deleteButton2 = (ImageView) findViewById(R.id.btn_delete2);
        deleteButton3 = (ImageView) findViewById(R.id.btn_delete3);
        deleteButton4 = (ImageView) findViewById(R.id.btn_delete4);
        deleteButton5 = (ImageView) findViewById(R.id.btn_delete5);
        imageLayout1 = (RelativeLayout) findViewById(R.id.rl_image_layout1);
        imageLayout2 = (RelativeLayout) findViewById(R.id.rl_image_layout2);
        imageLayout3 = (RelativeLayout) findViewById(R.id.rl_image_layout3);
        imageLayout4 = (RelativeLayout) findViewById(R.id.rl_image_layout4);
        imageLayout5 = (RelativeLayout) findViewById(R.id.rl_image_layout5);
        for (int id : CLICK_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Checks run in order (category, then content, then phone), and only the first failure shows a
     * toast. For example, 19 characters of content with an empty phone gives only the content
     * message. Nothing is sent until all three pass.
     */
    public void submitPublish() {
        String sortName = sortNameView.getText().toString();
        String phone = phoneEdit.getText().toString();
        String content = contentEdit.getText().toString();

        if (TextUtils.isEmpty(sortName)) {
            ToastUtils.showToast(context, "请选择分类", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(content) || content.length() < 20) {
            // length counts chars, so 20 Chinese characters pass but 19 do not.
            ToastUtils.showToast(context, "请输入发布信息内容，20个字以上.", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入联系人电话号码", Toast.LENGTH_LONG);
        } else {
            // The loading dialog is shown before the parameters are built, so the early return for
            // a picture that cannot be read must dismiss it.
            DialogUtil.showLoading(this);
            RequestParams params = new RequestParams();
            params.put("userId", UserManager.getInstance().getUserId(this));
            params.put("token", UserManager.getInstance().getToken(this));
            params.put("content", content);
            // Sent as a number, while the check above only tested the shown category name.
            params.put("sortId", sortId);
            params.put("phone", phone);
            params.put("lat", CommonManager.getInstance().getLocationlat(this));
            params.put("lng", CommonManager.getInstance().getLocationlng(this));
            try {
                // Paths are gathered in slot order, skipping empty slots. If only slots 1 and 3
                // are set, picList has two files and slot 3's file is at index 1.
                List<String> paths = new ArrayList<String>();
                if (!TextUtils.isEmpty(imagePath1)) {
                    paths.add(imagePath1);
                }
                if (!TextUtils.isEmpty(imagePath2)) {
                    paths.add(imagePath2);
                }
                if (!TextUtils.isEmpty(imagePath3)) {
                    paths.add(imagePath3);
                }
                if (!TextUtils.isEmpty(imagePath4)) {
                    paths.add(imagePath4);
                }
                if (!TextUtils.isEmpty(imagePath5)) {
                    paths.add(imagePath5);
                }

                int size = paths.size();
                if (size > 0) {
                    File pathFile[] = new File[size];
                    for (int i = 0; i < size; i++) {
                        pathFile[i] = new File(paths.get(i));
                    }
                    // RequestParams opens the files here and throws FileNotFoundException if one
                    // is missing, so no request is sent.
                    params.put("picList", pathFile);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A picture gone since it was picked is not left out silently.
                DialogUtil.dismissLoading();
                ToastUtils.showToast(context, "图片读取失败，请重新选择", Toast.LENGTH_LONG);
                return;
            }
            // A new client for each submit; the reply goes to PublishEditResponseHandler, which
            // gets this activity.
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(RequestQueueManager.apiUrl(ApiUrls.POST_YOUHUI), params, new PublishEditResponseHandler(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Built on every click but used only by the five picture cases, which all open the same
        // picker with different request codes.
        Intent intent = new Intent(this, SelectPicPopupWindow.class);
        switch (v.getId()) {
            case R.id.ll_sort_layout:
                Intent sortIntent = new Intent(this, PublishSortActivity.class);
                startActivityForResult(sortIntent, REQUEST_SORT);
                break;
            case R.id.btn_delete1:
                // Clearing the path to "" makes submitPublish skip this slot; hiding the layout
                // removes it from the form.
                imagePath1 = "";
                imageLayout1.setVisibility(View.GONE);
                break;
            case R.id.btn_delete2:
                imagePath2 = "";
                imageLayout2.setVisibility(View.GONE);
                break;
            case R.id.btn_delete3:
                imagePath3 = "";
                imageLayout3.setVisibility(View.GONE);
                break;
            case R.id.btn_delete4:
                imagePath4 = "";
                imageLayout4.setVisibility(View.GONE);
                break;
            case R.id.btn_delete5:
                imagePath5 = "";
                imageLayout5.setVisibility(View.GONE);
                break;
            case R.id.btn_publish_submit:
                submitPublish();
                break;
            case R.id.image1:
                startActivityForResult(intent, REQUEST_IMAGE1);
                break;
            case R.id.image2:
                startActivityForResult(intent, REQUEST_IMAGE2);
                break;
            case R.id.image3:
                startActivityForResult(intent, REQUEST_IMAGE3);
                break;
            case R.id.image4:
                startActivityForResult(intent, REQUEST_IMAGE4);
                break;
            case R.id.image5:
                startActivityForResult(intent, REQUEST_IMAGE5);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and results with no Intent, change nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_SORT:
                    // The id and the name come from the same result, so they stay paired.
                    sortId = data.getIntExtra("sortId", 0);
                    sortNameView.setText(data.getStringExtra("sortName"));
                    break;
                case REQUEST_IMAGE1:
                    // The picked path is shown at once, with the upload drawable used both while
                    // it loads and if it fails.
                    imagePath1 = data.getStringExtra("imagePath");
                    ImageLoader.displayImage(context, ImageSource.LOCALPIC, imagePath1, R.drawable.btn_pic_upload, R.drawable.btn_pic_upload, imageView1);
                    // An empty path leaves the slot as it was and does not open the next slot.
                    if (!TextUtils.isEmpty(imagePath1)) {
                        deleteButton1.setVisibility(View.VISIBLE);
                        // The next slot is revealed with its delete button hidden, because nothing
                        // has been picked for it yet. For example, a picture in slot 1 shows
                        // deleteButton1 and reveals slot 2 without its delete button.
                        deleteButton2.setVisibility(View.GONE);
                        imageLayout2.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_IMAGE2:
                    imagePath2 = data.getStringExtra("imagePath");
                    ImageLoader.displayImage(context, ImageSource.LOCALPIC, imagePath2, R.drawable.btn_pic_upload, R.drawable.btn_pic_upload, imageView2);
                    if (!TextUtils.isEmpty(imagePath2)) {
                        deleteButton2.setVisibility(View.VISIBLE);
                        deleteButton3.setVisibility(View.GONE);
                        imageLayout3.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_IMAGE3:
                    imagePath3 = data.getStringExtra("imagePath");
                    ImageLoader.displayImage(context, ImageSource.LOCALPIC, imagePath3, R.drawable.btn_pic_upload, R.drawable.btn_pic_upload, imageView3);
                    if (!TextUtils.isEmpty(imagePath3)) {
                        deleteButton3.setVisibility(View.VISIBLE);
                        deleteButton4.setVisibility(View.GONE);
                        imageLayout4.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_IMAGE4:
                    imagePath4 = data.getStringExtra("imagePath");
                    ImageLoader.displayImage(context, ImageSource.LOCALPIC, imagePath4, R.drawable.btn_pic_upload, R.drawable.btn_pic_upload, imageView4);
                    if (!TextUtils.isEmpty(imagePath4)) {
                        deleteButton4.setVisibility(View.VISIBLE);
                        deleteButton5.setVisibility(View.GONE);
                        imageLayout5.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_IMAGE5:
                    imagePath5 = data.getStringExtra("imagePath");
                    ImageLoader.displayImage(context, ImageSource.LOCALPIC, imagePath5, R.drawable.btn_pic_upload, R.drawable.btn_pic_upload, imageView5);
                    // The fifth slot is the last, so only its own delete button is shown.
                    if (!TextUtils.isEmpty(imagePath5)) {
                        deleteButton5.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }
}
