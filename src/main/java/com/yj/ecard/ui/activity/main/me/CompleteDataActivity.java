/*
 * Edits the user's profile. It loads the profile with the user id and token and shows it, or an
 * error view whose tap loads again. The five single choices are picked in DataSelectorActivity,
 * stored in CommonManager and read back in onResume. The fields of interest are picked in a check
 * dialog, and the avatar through SelectPicPopupWindow and onActivityResult. CommonManager's
 * clickable flag marks a change: onCreate clears it and the field and avatar edits set it, and
 * save is enabled only when it is set and the profile has loaded. Saving sends the CommonManager
 * picks, the field ids and any new avatar file.
 */
package com.yj.ecard.ui.activity.main.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.UserDataRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.model.OptionBean;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.FileUtils;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.ProfileOptionUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.activity.home.HomeActivity;
import com.yj.ecard.ui.activity.photo.SelectPicPopupWindow;
import com.yj.ecard.ui.activity.user.LoginActivity;
import com.yj.ecard.ui.adapter.OptionAdapter2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 完善资料: shows the profile (sex, marriage, age, income, occupation, fields of interest, avatar)
 * loaded from the server, lets each be changed (the five single choices in DataSelectorActivity,
 * the fields in a check list, the avatar through SelectPicPopupWindow) and saves them. Save is
 * offered once something changed. Opened with the boolean extra "fromRegister" right after
 * registration, leaving it goes on into the app.
 */
public class CompleteDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Lets onActivityResult tell the avatar picker's result apart; results for any other request
     * code are ignored.
     */
    static final int REQUEST_AVATAR = 7001;

    /**
     * Each row id here gets this activity as its click listener in initViews, and onClick maps it
     * to its editor.
     */
    private static final int[] rowIds = {R.id.ll_avatar, R.id.ll_sex, R.id.ll_marriage, R.id.ll_age,
            R.id.ll_income, R.id.ll_occupation, R.id.ll_field};

    TextView sexView, marriageView, ageView, incomeView, occupationView, fieldView;
    ImageView avatarView;
    /** Fields of interest as a comma list of ids ("0" or empty: none). */
    String field;

    private View contentView, loadingView, errorView, saveButton;
    private boolean fromRegister;
    /**
     * Set only in showContent. Until then onResume leaves the option texts alone and save stays
     * disabled, even if the change flag is set.
     */
    private boolean loaded;
    /** Local file of a newly picked avatar, uploaded with the next save. */
    private String avatarPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_complete_data);
        // When the extra is missing, the default false gives the normal back behaviour.
        fromRegister = getIntent().getBooleanExtra("fromRegister", false);
        // The registration screen left a progress dialog up for this screen to close.
        DialogUtil.dismissLoading();
        initViews();
        // The flag lives in the CommonManager singleton, so it is cleared before loading, and save
        // waits for an edit made on this visit.
        CommonManager.getInstance().setOnClickable(this, false);
        loadData();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("完善资料");
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        contentView = findViewById(R.id.sv_content);
        loadingView = findViewById(R.id.l_loading_rl);
        errorView = findViewById(R.id.l_empty_rl);
        errorView.setOnClickListener(this);
        sexView = (TextView) findViewById(R.id.tv_sex);
        marriageView = (TextView) findViewById(R.id.tv_marriage);
        ageView = (TextView) findViewById(R.id.tv_age);
        incomeView = (TextView) findViewById(R.id.tv_income);
        occupationView = (TextView) findViewById(R.id.tv_occupation);
        fieldView = (TextView) findViewById(R.id.tv_field);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        for (int id : rowIds) {
            findViewById(id).setOnClickListener(this);
        }
        // Here loaded is still false, so the button starts disabled and half transparent.
        updateSaveButton();
    }

    private void loadData() {
        // Also used as the retry from the error view, so it first resets the views to show loading
        // only.
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        UserDataRequest request = new UserDataRequest();
        // The load request carries only the id and token, not the profile values that saveData
        // adds to the same request class.
        request.userId = UserManager.getInstance().getUserId(this);
        request.token = UserManager.getInstance().getToken(this);
        ApiClient.getInstance().postUserData(request, new UserDataSuccessListener(this),
                new UserDataErrorListener(this));
    }

    /** The profile arrived and is shown (UserDataSuccessListener). */
    void showContent() {
        loaded = true;
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        updateSaveButton();
    }

    /** The profile could not be loaded; a tap on the error view asks again. */
    void showError() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The texts come from the picks stored in CommonManager and are mapped to words by
        // ProfileOptionUtils. Returning from DataSelectorActivity runs this and shows the new
        // choice.
        if (loaded) {
            // Picks made in DataSelectorActivity are in CommonManager.
            CommonManager manager = CommonManager.getInstance();
            sexView.setText(ProfileOptionUtils.getSexText(manager.getSexId(this)));
            marriageView.setText(ProfileOptionUtils.getMarriageText(manager.getMarriageId(this)));
            ageView.setText(ProfileOptionUtils.getAgeText(manager.getAgeId(this)));
            incomeView.setText(ProfileOptionUtils.getIncomeText(manager.getIncomeId(this)));
            occupationView.setText(ProfileOptionUtils.getOccupationText(manager.getProfessionId(this)));
        }
        updateSaveButton();
    }

    private void updateSaveButton() {
        // Both parts must hold. For example, a change flag set before the load has finished still
        // leaves the button at alpha 0.5 and disabled.
        boolean changed = loaded && CommonManager.getInstance().isOnClickable(this);
        saveButton.setEnabled(changed);
        saveButton.setAlpha(changed ? 1f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveData();
                break;
            case R.id.l_empty_rl:
                loadData();
                break;
            case R.id.ll_avatar:
                // The 1:1 ratio flag is on only while the picker is open; onActivityResult turns
                // it off whatever the result was.
                CommonManager.getInstance().setRatio_1_1(this, true);
                startActivityForResult(new Intent(this, SelectPicPopupWindow.class), REQUEST_AVATAR);
                break;
            case R.id.ll_sex:
                // These codes match the options in DataSelectorActivity.optionsOf: 1 sex, 2
                // marriage, 3 age, 4 income, 5 occupation.
                openSelector(1);
                break;
            case R.id.ll_marriage:
                openSelector(2);
                break;
            case R.id.ll_age:
                openSelector(3);
                break;
            case R.id.ll_income:
                openSelector(4);
                break;
            case R.id.ll_occupation:
                openSelector(5);
                break;
            case R.id.ll_field:
                showFieldDialog();
                break;
        }
    }

    private void openSelector(int dataType) {
        Intent intent = new Intent(this, DataSelectorActivity.class);
        intent.putExtra(DataSelectorActivity.EXTRA_DATA_TYPE, dataType);
        startActivity(intent);
    }

    /** Fields of interest are several: a check list of them, kept on 确定. */
    private void showFieldDialog() {
        final OptionAdapter2 fieldAdapter = new OptionAdapter2(this);
        List<OptionBean> options = new ArrayList<OptionBean>();
        // The loop starts at 1, so FIELD[0] is never offered, and each option's id equals its
        // index in FIELD.
        for (int id = 1; id < ProfileOptionUtils.FIELD.length; id++) {
            OptionBean option = new OptionBean();
            option.id = id;
            option.title = ProfileOptionUtils.FIELD[id];
            options.add(option);
        }
        fieldAdapter.setItems(options);
        // 0 stays in the set so that a single pick still reads back (see getSelectedIds).
        fieldAdapter.setSelectedIds("0");
        // The last saved or picked ids are checked again when the dialog opens.
        if (!TextUtils.isEmpty(field)) {
            fieldAdapter.setSelectedIds(field);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(fieldAdapter);
        new AlertDialog.Builder(this)
                .setTitle("关注领域")
                .setView(listView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked ids replace field in the adapter's form; the shown text is
                        // built from that same string.
                        field = fieldAdapter.getSelectedIds();
                        fieldView.setText(DialogUtil.getFieldText(field));
                        CommonManager.getInstance().setOnClickable(context, true);
                        updateSaveButton();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, so results meant for the base class are still handled.
        if (requestCode != REQUEST_AVATAR) {
            return;
        }
        CommonManager.getInstance().setRatio_1_1(this, false);
        // A cancel, a missing intent or an empty "imagePath" leaves the avatar, the path and the
        // change flag as they were.
        if (resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("imagePath"))) {
            // Only the path is kept here; the file is read when saving.
            avatarPath = data.getStringExtra("imagePath");
            ImageLoader.displayImage(this, ImageSource.LOCALPIC, avatarPath, R.drawable.bgd, R.drawable.bgd,
                    avatarView);
            CommonManager.getInstance().setOnClickable(this, true);
            updateSaveButton();
        }
    }

    private void saveData() {
        CommonManager manager = CommonManager.getInstance();
        UserDataRequest request = new UserDataRequest();
        request.userId = UserManager.getInstance().getUserId(this);
        request.token = UserManager.getInstance().getToken(this);
        // The five choices come from CommonManager, not from the text views, so items the user did
        // not touch send whatever CommonManager holds.
        request.sex = manager.getSexId(this);
        request.marriage = manager.getMarriageId(this);
        request.age = manager.getAgeId(this);
        request.income = manager.getIncomeId(this);
        request.occupation = manager.getProfessionId(this);
        // An empty selection is sent as "0", the value for none.
        request.field = TextUtils.isEmpty(field) ? "0" : field;
        // The avatar is sent only if one was picked on this visit. picName is the file name alone,
        // so "/x/y/a.jpg" gives "a.jpg".
        if (!TextUtils.isEmpty(avatarPath)) {
            request.urlStream = FileUtils.readFileStream(avatarPath);
            request.picName = new File(avatarPath).getName();
        }
        DialogUtil.showLoading(this);
        ApiClient.getInstance().postPerfectInfo(request, new SaveDataSuccessListener(this),
                new SaveDataErrorListener(this));
    }

    /**
     * Leaves the screen; right after registration it goes on into the app (or to the login when
     * the registration left no session).
     */
    @Override
    public void onBackPressed() {
        if (fromRegister) {
            Intent intent;
            // A non-empty token means registration left a session. The user is marked as logged in
            // and sent home; without a token the user goes to the login screen.
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken(this))) {
                UserManager.getInstance().setLogin(this, true);
                intent = new Intent(this, HomeActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
            }
            // CLEAR_TASK with NEW_TASK empties the task, so back from the next screen cannot
            // return to registration or here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        // Without fromRegister, back works as usual.
        super.onBackPressed();
    }
}
