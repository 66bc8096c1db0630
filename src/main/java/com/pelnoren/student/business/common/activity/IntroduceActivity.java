/*
 * Collects a referred person's name and phone, plus an optional relation and class, and posts them
 * as a referral from the logged-in student. Startup requests the school's class list. Both the
 * success and the error callback post a Coach_School_Class_Info event, and its handler builds the
 * picker lists, the title bar and the record link, so the form is set up once the request ends
 * either way. Relation and class are chosen from lazily created drop-down popups that share one
 * adapter class in two modes. Submitting validates the fields first, attaching live hint updates
 * when validation fails, and sends the request only when both fields pass.
 */
package com.pelnoren.student.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelnoren.lib.R;
import com.pelnoren.lib.business.IntroduceStudentRecordActivity;
import com.pelnoren.lib.constants.ConstantStatusCode;
import com.pelnoren.lib.model.bean.SchoolClassInfoBean;
import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.model.respond.SchoolClassInfoRespond;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.Student;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.http.AjaxParams;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.RegularUtils;
import com.lib.base.utils.ToastUtil;
import com.lib.base.utils.UnitUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class IntroduceActivity extends BusinessActivity {

    /**
     * These fields are filled by ButterKnife.inject in onSubCreated and are null before that call.
     */
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.iv_name_need)
    ImageView ivNameNeed;
    @InjectView(R.id.tv_name_hint)
    TextView tvNameHint;
    @InjectView(R.id.et_student_phone)
    EditText etPhone;
    @InjectView(R.id.iv_phone_need)
    ImageView ivPhoneNeed;
    @InjectView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    @InjectView(R.id.tv_relation)
    TextView tvRelation;
    @InjectView(R.id.tv_course)
    TextView tvCourse;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * checkMessage copies these from the form and sendRequestToServer reads them, so they hold the
     * values from the most recent validation.
     */
    private String studentName;
    private String studentPhone;
    private String relation;

    /**
     * Relation choices loaded from the introduce_relation string array in initData; the relation
     * popup's row positions index straight into it.
     */
    private String[] relationArr;
    //班级信息列表
    private ArrayList<SchoolClassInfoBean> classInfoList = new ArrayList<>();
    //选中的班级ID
    private String selectedclassInfoId = "";

    /**
     * Names of classInfoList in the same order, built in initData, so one popup position selects
     * matching entries in both lists.
     */
    private ArrayList<String> courseNameList = new ArrayList<>();

    /**
     * Adapter modes: TYPE_RELATION reads relationArr and TYPE_COURSE reads courseNameList.
     */
    private static final int TYPE_RELATION = 1;
    private static final int TYPE_COURSE = 2;

    private ListView relationListView;
    private ListView courseListView;

    /**
     * A single transparent background shared by both popups.
     */
    private ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

    private PopupWindow relationPopupWindow;
    private PopupWindow coursePopupWindow;

    /**
     * The layout must be set before inject so the ids resolve. The rest of the setup waits until
     * the class-list request finishes.
     */
    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_introduce_student);

        ButterKnife.inject(this);
        requestData();
    }

    @Override
    protected boolean useEventDelegate() {
        // Turns on BusinessActivity's event delegate; onEventMainThread below is the handler meant
        // to receive those events.
        return true;
    }

    /**
     * Under EventBus naming this handler runs on the main thread, which the view work below needs.
     * Only the class-list event triggers setup. initData must come first because it creates the
     * list views the popups display.
     */
    public void onEventMainThread(EventInfo eventInfo) {
        if (eventInfo.type == EventType.Coach_School_Class_Info) {
            initData();
            initView();
            initIntroRecordListener();
        }
    }

    /**
     * Fetches the classes of the student's school behind a loading dialog. On success
     * classInfoList is replaced with the response list. On error it keeps its initial empty list,
     * so initData hides the course picker. The same event is posted in both cases so the form
     * always finishes setting up.
     */
    private void requestData() {
        SimpleRequest<SchoolClassInfoRespond> request = new SimpleRequest<>(this);
        request.setUrl(UrlUtil.getInterfaceBaseUrl("classInfoAction!getClassInfoBySchool.htm"));
        AjaxParams params = new AjaxParams();
        params.put("schoolId", StudentAPP.getStudent().schoolId);
        params.put("accessToken", StudentAPP.getStudent().accessToken);
        request.setParams(params);
        request.setLoadingDialog(true);
        request.setClz(SchoolClassInfoRespond.class);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<SchoolClassInfoRespond>() {
            @Override
            public void onReceiveSuccess(SchoolClassInfoRespond result) {
                classInfoList = result.dataResult;

                EventBus.getDefault().post(new EventInfo(EventType.Coach_School_Class_Info, null));
            }
        });

        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                EventBus.getDefault().post(new EventInfo(EventType.Coach_School_Class_Info, null));
            }
        });
        request.post();
    }

    /**
     * An empty class list hides the course view, which makes the course popup and its position
     * lookups unreachable. Otherwise each class name is appended in order: classes A and B give
     * courseNameList [A, B], and positions 0 and 1 map to classInfoList entries 0 and 1.
     */
    private void initData() {
        relationArr = getResources().getStringArray(R.array.introduce_relation);

        if (classInfoList.size() == 0) {
            tvCourse.setVisibility(View.GONE);
        } else {
            for (SchoolClassInfoBean classInfo : classInfoList) {
                courseNameList.add(classInfo.getName());
            }
        }

        initRelationListView();
        initCourseListView();
    }

    /**
     * Sets the title and the right-hand title text, the required-field icons beside name and
     * phone, and a down arrow at the end of both picker views.
     */
    private void initView() {
        getTitleDelegate().setTitle(getString(com.gzjt.mdsstudent.R.string.introduce_student));
        getTitleDelegate().setRightText(getString(com.gzjt.mdsstudent.R.string.introduce_record));

        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_student_down);
        ivNameNeed.setImageResource(R.drawable.icon_student_need);
        ivPhoneNeed.setImageResource(R.drawable.icon_student_need);
        tvRelation.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvCourse.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Called after a failed submit so that the hints follow the user's edits as they type.
     */
    private void initListener() {
        etName.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
    }

    /**
     * One watcher serves both fields. Each callback re-checks the name hint against the name field
     * and the phone hint against the phone field.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // This check tests only for an empty trimmed name. checkMessage also rejects emoji and
            // sets the hint's error text.
            if (etName.getText().toString().trim().equals("")) {
                tvNameHint.setVisibility(View.VISIBLE);
            } else {
                tvNameHint.setVisibility(View.INVISIBLE);
            }

            // The phone hint hides only when the field's text passes RegularUtils.isMobileExact.
            if (RegularUtils.isMobileExact(etPhone.getText().toString())) {
                tvPhoneHint.setVisibility(View.INVISIBLE);
            } else {
                tvPhoneHint.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The right title text opens the referral record screen. The student is read at tap time, so
     * the intent carries the school id, student id and token current at that moment.
     */
    private void initIntroRecordListener() {
        getTitleDelegate().setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Student student = StudentAPP.getStudent();
                Intent intent = IntroduceStudentRecordActivity.newIntent(IntroduceActivity.this, student.getSchoolId(), "3",
                        student.getStudentId(), student.accessToken);
                startActivity(intent);
            }
        });
    }

    /**
     * Only the relation branch closes the keyboard before its popup opens, because the name or
     * phone field may still have focus.
     */
    @OnClick({R.id.tv_relation, R.id.tv_course, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_course:
                showCouresePopup();
                break;
            case R.id.tv_submit:
                submitStudentMessage();
                break;
            case R.id.tv_relation:
                closeSoftInput();
                showRelationPopup();
                break;
        }
    }

    /**
     * Hides the soft keyboard through the decor view's window token, which covers whichever view
     * in the window holds focus.
     */
    private void closeSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getActivity() != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Invalid input attaches the text watchers so the hints update live. Valid input goes straight
     * to the request.
     */
    private void submitStudentMessage() {
        if (!checkMessage()) {
            initListener();
        } else {
            sendRequestToServer();
        }
    }

    /**
     * Sends the values captured by checkMessage. classInfoId is the empty string when no class was
     * chosen, and remark carries the relation text. On success it shows a toast and closes the
     * screen; on failure it shows the fail text followed by the constant looked up for the
     * returned code.
     */
    private void sendRequestToServer() {
        SimpleRequest<BaseRespond> request = new SimpleRequest<>(getActivity());
        request.setUrl(UrlUtil.getInterfaceBaseUrl("stuPotentialAction!introStutent.htm"));
        AjaxParams params = new AjaxParams();
        params.put("schoolId", StudentAPP.getStudent().getSchoolId());
        params.put("name", studentName);
        params.put("mobile", studentPhone);
        params.put("introduceId", StudentAPP.getStudent().getStudentId());
        params.put("terminal", "4");
        params.put("classInfoId", selectedclassInfoId);
        params.put("remark", relation);
        params.put("accessToken", StudentAPP.getStudent().accessToken);
        request.setParams(params);
        request.setClz(BaseRespond.class);
        request.setLoadingDialog(true);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BaseRespond>() {
            @Override
            public void onReceiveSuccess(BaseRespond result) {
                ToastUtil.showLong(getString(com.gzjt.mdsstudent.R.string.introduce_success));
                finish();
            }
        });
        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                String retConst = ConstantStatusCode.getReturnCodeConst(code);
                ToastUtil.showShort(getString(com.gzjt.mdsstudent.R.string.introduce_fail) + retConst);
            }
        });
        request.post();
    }

    /**
     * Checks both fields and reports each failure through its own hint instead of stopping at the
     * first. For example, an empty name and the phone "123" show both hints, reach errorCount 2
     * and return false. The relation is captured without any check, so whatever tvRelation shows
     * is sent.
     */
    private boolean checkMessage() {
        boolean valid = false;
        int errorCount = 0;
        studentName = etName.getText().toString().trim();
        if (CheckUtils.isAvailable(studentName) && !RegularUtils.containsEmoji(studentName)) {
            tvNameHint.setVisibility(View.INVISIBLE);
        } else {
            tvNameHint.setVisibility(View.VISIBLE);
            tvNameHint.setText(getString(com.gzjt.mdsstudent.R.string.introduce_name_error));
            errorCount++;
        }

        studentPhone = etPhone.getText().toString().trim();
        if (!RegularUtils.isMobileExact(studentPhone)) {
            tvPhoneHint.setVisibility(View.VISIBLE);
            errorCount++;
        } else {
            tvPhoneHint.setVisibility(View.INVISIBLE);
        }

        relation = tvRelation.getText().toString().trim();

        if (errorCount == 0) {
            valid = true;
        }
        return valid;
    }

    /**
     * The first call creates and sets up the popup. Every call toggles it: dismiss if showing,
     * otherwise drop it below tvCourse.
     */
    private void showCouresePopup() {
        if (coursePopupWindow == null) {
            coursePopupWindow = new PopupWindow();
            coursePopupWindow.setContentView(courseListView);
            // The width is taken on the first show, after layout, so the popup matches tvCourse's
            // measured width. Later size changes of tvCourse are not picked up.
            coursePopupWindow.setWidth(tvCourse.getWidth());
            coursePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focus, a background and outside touch together let a tap outside the popup close it.
            coursePopupWindow.setFocusable(true);
            coursePopupWindow.setBackgroundDrawable(colorDrawable);
            coursePopupWindow.setOutsideTouchable(true);
        }
        if (coursePopupWindow.isShowing()) {
            coursePopupWindow.dismiss();
        } else {
            coursePopupWindow.showAsDropDown(tvCourse, 0, 0);
        }
    }

    /**
     * Uses the same lazy creation and toggle as the course popup, anchored below tvRelation.
     */
    private void showRelationPopup() {
        if (relationPopupWindow == null) {
            relationPopupWindow = new PopupWindow();
            relationPopupWindow.setContentView(relationListView);
            relationPopupWindow.setWidth(tvRelation.getWidth());
            relationPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            relationPopupWindow.setFocusable(true);
            relationPopupWindow.setBackgroundDrawable(colorDrawable);
            relationPopupWindow.setOutsideTouchable(true);
        }
        if (relationPopupWindow.isShowing()) {
            relationPopupWindow.dismiss();
        } else {
            relationPopupWindow.showAsDropDown(tvRelation, 0, 0);
        }
    }

    /**
     * Picking a row writes relationArr at that position into tvRelation and closes the popup.
     * relationPopupWindow already exists by then, since the list is only ever shown inside it.
     */
    private void initRelationListView() {
        relationListView = new ListView(this);
        setListView(relationListView, new CustomAdapter(TYPE_RELATION));
        relationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvRelation.setText(relationArr[position]);
                relationPopupWindow.dismiss();
            }
        });
    }

    /**
     * Shared styling for both lists: background, a 20dp minimum height, a 1dp divider and a
     * selector colour, with sizes converted to pixels by dp2px.
     */
    private void setListView(ListView view, BaseAdapter adapter) {
        view.setBackgroundResource(R.drawable.potential_listview_bg);
        view.setMinimumHeight(UnitUtil.dp2px(this, 20.0F));
        view.setAdapter(adapter);
        view.setDivider(new ColorDrawable(getResources().getColor(R.color.potential_listview_border_bg)));
        view.setDividerHeight(UnitUtil.dp2px(this, 1.0F));
        view.setSelector(new ColorDrawable(getResources().getColor(R.color.potential_listview_select_item_bg)));
    }

    /**
     * A pick sets the shown name from courseNameList and the id from classInfoList at the same
     * position, which relies on the two lists sharing their order.
     */
    private void initCourseListView() {
        courseListView = new ListView(this);
        setListView(courseListView, new CustomAdapter(TYPE_COURSE));
        courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvCourse.setText(courseNameList.get(position));
                selectedclassInfoId = String.valueOf(classInfoList.get(position).getId());
                coursePopupWindow.dismiss();
            }
        });
    }

    /**
     * One adapter class serves both popups; type picks the data source and the row icon, and
     * defaults to relation.
     */
    public class CustomAdapter extends BaseAdapter {

        int type = TYPE_RELATION;

        public CustomAdapter(int type) {
            this.type = type;
        }

        @Override
        public int getCount() {
            // relationArr must be loaded before the list asks for its count; initData guarantees
            // this by loading it before it builds either list view.
            return type == TYPE_RELATION ? relationArr.length : courseNameList.size();
        }

        @Override
        public Object getItem(int position) {
            return type == TYPE_RELATION ? relationArr[position] : courseNameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handlers use the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Rows are recycled: a new row is inflated only when view is null, and its holder is
            // stored in the tag so later calls can reuse it.
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(IntroduceActivity.this).inflate(R.layout.introduce_popup_item, viewGroup, false);
                holder = new ViewHolder();
                holder.iv = (ImageView) view.findViewById(com.gzjt.mdsstudent.R.id.iv_icon);
                holder.tv = (TextView) view.findViewById(com.gzjt.mdsstudent.R.id.tv_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.iv.setImageResource(type == TYPE_RELATION ? R.drawable.icon_student_relation : R.drawable.icon_student_class);
            holder.tv.setText(type == TYPE_RELATION ? relationArr[position] : courseNameList.get(position));
            return view;
        }

        private class ViewHolder {
            private ImageView iv;
            private TextView tv;
        }
    }
}
