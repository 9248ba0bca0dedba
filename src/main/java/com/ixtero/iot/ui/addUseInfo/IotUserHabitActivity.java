/*
 * Collects a user's profile in two steps on one screen and hands it to a presenter for submission.
 * Step one is a form of six text fields plus gender, and a shared text watcher enables the commit
 * button only while all six are non-empty. A valid phone number moves the screen to step two. Step
 * two shows eating-habit, diet-taboo and disease tags built from the data passed to showHabitData,
 * plus elder and child counters. The current step is held in the commit button's tag, which the
 * commit, back and toolbar handlers all read, and the HabitView getters return the entered values,
 * with selected tags as comma-separated id strings.
 */
package com.ixtero.iot.ui.addUseInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.widget.FlowGroupView;
import com.ixtero.gplus.widget.WheelDialog;
import com.ixtero.gplus.widget.loopview.LoopListener;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotHabitBean;
import com.ixtero.iot.bean.IotUserInfoBean;
import com.ixtero.iot.ui.addUseInfo.presenter.UserHabitPresenter;
import com.ixtero.iot.ui.addUseInfo.view.HabitView;
import com.ixtero.iot.ui.device.addDevice.BindEquipmentActivity;
import com.ixtero.common.util.KeyboardUtil;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.PriceFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IotUserHabitActivity extends ToolBarActivity implements HabitView {
    private EditText nameInput;
    private com.ixtero.gplus.widget.WheelDialog picker;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private UserHabitPresenter presenter;
    private EditText telInput;
    private EditText addressInput;
    private EditText birthInput;
    private LinearLayout birthLayout;
    private EditText heightInput;
    private EditText weightInput;
    private ScrollView infoScroll;
    private LinearLayout tagContainer;
    private ScrollView habitScroll;
    private android.widget.TextView commitButton;
    /**
     * Tag lists filled by showHabitData, each with the "none" entry (id 0) inserted at index 0;
     * the click handlers change their select flags and getSelectedIds reads them.
     */
    private List<IotHabitBean.DataBean.ListBean> eatHabits;
    private List<IotHabitBean.DataBean.ListBean> dietTaboo;
    private List<IotHabitBean.DataBean.ListBean> diseases;
    /**
     * Flow containers of the three tag rows, kept so onHabitTagClick can rebuild one row after a
     * click.
     */
    private FlowGroupView eatHabitGroup;
    private FlowGroupView dietTabooGroup;
    private FlowGroupView diseaseGroup;
    /**
     * Counter views created by addFamilyMember; they stay null until showHabitData has run.
     */
    private TextView oldCountView;
    private TextView childCountView;
    private ImageView childReduceView;
    private ImageView oldReduceView;

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_user_habit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.profile_personal_info);
        presenter = new UserHabitPresenter();
        // Views must be bound before the picker and the listeners below use these fields.
        bindViews();
        picker = new WheelDialog(this);
        final List<String> years = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.YEAR);
        // Years run from 1900 up to the current year, so the last index holds the current year.
        for (int i = 1900; i <= now; i++) {
            years.add("" + i);
        }
        final List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add("" + i);
        }
        picker.setTitle("");
        picker.setCenterVisibility(View.VISIBLE);
        picker.setLeftItems(years);
        picker.setCenterItems(months);
        // Starts the year wheel 24 years before the current year: the last entry is at size - 1,
        // so size - 25 is 24 entries earlier.
        picker.setLeftInitPosition(years.size() - 25);
        picker.setCenterInitPosition(0);
        // The day wheel depends on both year and month, so it is rebuilt from the wheels' current
        // positions here and in the two listeners below; moving the month to 2, for example,
        // shortens it to 28 or 29 entries.
        picker.setRightItems(getDaysInMonth(years.get(picker.getLeftSelected()), months.get(picker.getCenterSelected())));
        picker.setLeftListener(new LoopListener() {
            @Override
            public void onItemSelected(int position) {
                picker.setRightItems(getDaysInMonth(years.get(picker.getLeftSelected()), months.get(picker.getCenterSelected())));
            }
        });
        picker.setCenterListener(new LoopListener() {
            @Override
            public void onItemSelected(int position) {
                picker.setRightItems(getDaysInMonth(years.get(picker.getLeftSelected()), months.get(picker.getCenterSelected())));
            }
        });
        // Confirming recomputes the day list for the chosen year and month to turn the right
        // wheel's index into a day, then writes the date as unpadded numbers joined by hyphens.
        // The setText call also fires the text watcher.
        picker.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
                String year = years.get(picker.getLeftSelected());
                String month = months.get(picker.getCenterSelected());
                String day = getDaysInMonth(year, month).get(picker.getRightSelected());

                birthInput.setText(year + "-" + month + "-" + day);
            }
        });
        picker.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
            }
        });
        // Not focusable, so a tap opens the picker instead of the keyboard; the surrounding layout
        // opens the picker too.
        birthInput.setFocusable(false);
        birthInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.show();
            }
        });
        birthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.show();
            }
        });
        // The tag must be set before any click or back press, because isStepTwo casts it to
        // Boolean. The button stays disabled until the watcher sees all six fields filled.
        commitButton.setTag(false);
        commitButton.setEnabled(false);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In step two the presenter performs the submission and reports back through
                // onSubmitDone. In step one the phone number is checked first, and an invalid
                // number shows a toast and keeps the screen on step one.
                if (isStepTwo()) {
                    presenter.submitUserInfo();
                } else {
                    if (!PriceFormatter.isPhoneNumber(getTel())) {
                        IotUserHabitActivity.this.showToast("输入手机号有误");
                        return;
                    }
                    setStepMode(true);
                }
            }
        });
        // Male is the default. Each icon and its companion view keep exactly one of the two icons
        // selected, and getGender reads that state.
        maleIcon.setSelected(true);
        maleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleIcon.setSelected(true);
                femaleIcon.setSelected(false);
            }
        });
        findViewById(R.id.iv_s_mal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleIcon.setSelected(true);
                femaleIcon.setSelected(false);
            }
        });
        femaleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleIcon.setSelected(false);
                femaleIcon.setSelected(true);
            }
        });
        findViewById(R.id.iv_s_femal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleIcon.setSelected(false);
                femaleIcon.setSelected(true);
            }
        });
        // All six text fields share one watcher, so any edit re-evaluates the button, including
        // setText calls from the prefill or the picker.
        nameInput.addTextChangedListener(textWatcher);
        telInput.addTextChangedListener(textWatcher);
        addressInput.addTextChangedListener(textWatcher);
        birthInput.addTextChangedListener(textWatcher);
        heightInput.addTextChangedListener(textWatcher);
        weightInput.addTextChangedListener(textWatcher);
    }

    /**
     * Returns day labels from 1 to N for the given numeric year and month strings; non-numeric
     * input makes parseInt throw NumberFormatException.
     */
    private List<String> getDaysInMonth(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, Integer.parseInt(year));
        // Calendar months are zero-based, so the label "2" becomes index 1.
        calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        // The day of the month is set to 1 so the month cannot roll over, and the maximum depends
        // on the year and month set above. For example, February 2024 gives 29 days.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * Switches between the steps by swapping the two scroll views and the button label, and stores
     * the step in the button tag for isStepTwo. The keyboard is hidden only on entering step two.
     */
    private void setStepMode(boolean isStepTwo) {
        if (isStepTwo) {
            KeyboardUtil.hideSoftInput(this);
        }
        commitButton.setText(isStepTwo ? "开启智慧生活" : "下一步");
        commitButton.setTag(isStepTwo);
        habitScroll.setVisibility(isStepTwo ? View.VISIBLE : View.GONE);
        infoScroll.setVisibility(isStepTwo ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSubmitDone(boolean success) {
        // A failed submission leaves the screen as it is. On success, a non-empty "message" extra
        // is passed on to BindEquipmentActivity before the screen closes; otherwise the screen
        // just closes.
        if (success) {
            String macStr = getIntent().getStringExtra("message");
            getIntent().getStringExtra("arn");
            if (TextUtils.isEmpty(macStr)) {
                finish();
            } else {
                Intent intent = new Intent(this, BindEquipmentActivity.class);
                intent.putExtra("message", macStr);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Reads the step flag from the commit button's tag, which initData and setStepMode set.
     */
    public boolean isStepTwo() {
        return (Boolean) commitButton.getTag();
    }

    @Override
    public void showHabitData(IotHabitBean.DataBean data) {
        // Rebuilds the step-two content. It clears the container, prepends a selected "none" entry
        // to each list, prefills the form and tags from the optional JSON "data" extra, then adds
        // the three tag rows and the family row.
        tagContainer.removeAllViews();
        eatHabits = data.getEatHabits();
        dietTaboo = data.getDietTaboo();
        diseases = data.getDisease();
        eatHabits.add(0, createNoneItem());
        dietTaboo.add(0, createNoneItem());
        diseases.add(0, createNoneItem());
        String userStr = getIntent().getStringExtra("data");
        String old = "0";
        String child = "0";
        // The prefill runs before the tag rows are built, so the rows render with the saved
        // selections. Sex "2" selects female and any other value selects male, matching getGender.
        if (!TextUtils.isEmpty(userStr)) {
            IotUserInfoBean userInfoBean = JsonUtil.fromJson(userStr, IotUserInfoBean.class);
            IotUserInfoBean.DataBean dataBean = userInfoBean.getData();
            Logger.e("22222222", "===" + dataBean.getUsername());
            nameInput.setText("" + dataBean.getUsername());
            nameInput.setSelection(getName().length());
            telInput.setText(dataBean.getMobilePhone());
            addressInput.setText(dataBean.getAdress());
            birthInput.setText(dataBean.getBirthday());
            if ("2".equals(dataBean.getSex())) {
                femaleIcon.setSelected(true);
                maleIcon.setSelected(false);
            } else {
                femaleIcon.setSelected(false);
                maleIcon.setSelected(true);
            }
            heightInput.setText(dataBean.getHeight());
            weightInput.setText(dataBean.getWeight());
            selectHabits(eatHabits, dataBean.getEatHabits());
            selectHabits(dietTaboo, dataBean.getDietTaboo());
            selectHabits(diseases, dataBean.getDisease());
            old = dataBean.getOld();
            child = dataBean.getChild();
        }
        eatHabitGroup = createHabitGroup(eatHabits, "口味喜好", 0);
        dietTabooGroup = createHabitGroup(dietTaboo, "忌口", 1);
        diseaseGroup = createHabitGroup(diseases, "疾病情况", 2);
        // addFamilyMember creates the counter views, so the counts can only be set after it runs.
        addFamilyMember();
        childCountView.setText(child);
        oldCountView.setText(old);
    }

    /**
     * Marks each id in the comma-separated string as selected. The inner loop visits the "none"
     * entry at index 0 first and clears it, so any non-empty string removes the default "none"
     * selection; the break stops at the first match. For example, "3,5" selects entries 3 and 5
     * and clears "none". An empty piece, as in "3,,5", makes parseInt throw NumberFormatException.
     */
    private void selectHabits(List<IotHabitBean.DataBean.ListBean> habitList, String selected) {
        if (habitList == null || TextUtils.isEmpty(selected)) {
            return;
        }
        String[] ids = selected.split(",");
        for (String id : ids) {
            for (IotHabitBean.DataBean.ListBean listBean : habitList) {
                if (listBean.getId() == 0) {
                    listBean.setSelect(false);
                }
                if (listBean.getId() == Integer.parseInt(id)) {
                    listBean.setSelect(true);
                    break;
                }
            }
        }
    }

    // Entry with id 0 that stands for "nothing selected"
    private IotHabitBean.DataBean.ListBean createNoneItem() {
        IotHabitBean.DataBean.ListBean bean = new IotHabitBean.DataBean.ListBean();
        bean.setId(0);
        // Starts selected because a fresh list has nothing else chosen; toggleSelection keeps it
        // consistent with the other entries.
        bean.setSelect(true);
        bean.setValue("无");
        return bean;
    }

    /**
     * Inflates one titled row into tagContainer and fills its flow container with one tag per
     * entry. Type 2 uses plain text tags and the other types use image tags. The returned
     * container is stored so onHabitTagClick can refill it.
     */
    private FlowGroupView createHabitGroup(List<IotHabitBean.DataBean.ListBean> habits, String name, int type) {
        View item = getLayoutInflater().inflate(R.layout.widget_habit_item, tagContainer, false);
        TextView nameView = item.findViewById(R.id.tv_name);
        nameView.setText(name);
        FlowGroupView container = item.findViewById(R.id.fv_tag_container);
        for (IotHabitBean.DataBean.ListBean bean : habits) {
            if (type == 2) {
                addTextTag(container, bean, type);
            } else {
                addImageTag(container, bean, type);
            }
        }
        tagContainer.addView(item);
        return container;
    }

    private void addImageTag(FlowGroupView container, IotHabitBean.DataBean.ListBean habit, int type) {
        View item = getLayoutInflater().inflate(R.layout.widget_img_text_habit, container, false);
        ImageView icon = item.findViewById(R.id.iv_icon);
        TextView name = item.findViewById(R.id.tv_name);
        // The "none" entry uses local selected and unselected drawables. The other entries load
        // the non-gray image when selected and the gray one otherwise.
        if (habit.getId() == 0) {
            icon.setImageResource(habit.isSelect() ? R.drawable.add_icon_wu_s : R.drawable.add_icon_wu_n);
        } else {
            ImageLoader.loadImage(this, habit.isSelect() ? habit.getNoGrayImg() : habit.getGrayImg(), icon);
        }
        name.setSelected(habit.isSelect());
        name.setText(habit.getValue());
        // The click passes only the type and id. The tag is redrawn by rebuilding its whole row,
        // not by changing this view.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHabitTagClick(type, habit.getId());
            }
        });
        container.addView(item);
    }

    /**
     * Text-only variant of addImageTag, used for diseases. The view's selected state mirrors the
     * entry's flag, and a click also goes through onHabitTagClick.
     */
    private void addTextTag(FlowGroupView container, IotHabitBean.DataBean.ListBean habit, int type) {
        TextView item = (TextView) getLayoutInflater().inflate(R.layout.widget_text_habit, container, false);
        item.setSelected(habit.isSelect());
        item.setText(habit.getValue());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHabitTagClick(type, habit.getId());
            }
        });
        container.addView(item);
    }

    /**
     * Builds the family row and assigns the four counter fields that getOldCount, getChildCount
     * and showHabitData use.
     */
    private void addFamilyMember() {
        View item = getLayoutInflater().inflate(R.layout.widget_habit_item, tagContainer, false);
        FlowGroupView container = item.findViewById(R.id.fv_tag_container);
        TextView nameView = item.findViewById(R.id.tv_name);
        nameView.setText("家庭成员");
        View member = getLayoutInflater().inflate(R.layout.item_habit_family_member, container, false);
        oldCountView = member.findViewById(R.id.tv_old_count);
        childCountView = member.findViewById(R.id.tv_child_count);
        childReduceView = member.findViewById(R.id.iv_child_reduce);
        oldReduceView = member.findViewById(R.id.iv_old_reduce);
        // Both minus buttons start disabled, and each plus button enables its own minus button.
        childReduceView.setEnabled(false);
        oldReduceView.setEnabled(false);
        member.findViewById(R.id.iv_old_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int old = getOldCount() + 1;
                oldCountView.setText("" + old);
                oldReduceView.setEnabled(true);
            }
        });
        // Decrements only while the result stays at or above zero and disables the button on
        // reaching zero; for example, 1 becomes 0 and the button is disabled. The count is read
        // back from the text on every click.
        oldReduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int old = getOldCount() - 1;
                if (old >= 0) {
                    if (old == 0) {
                        oldReduceView.setEnabled(false);
                    }
                    oldCountView.setText("" + old);
                }
            }
        });
        member.findViewById(R.id.iv_child_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int child = getChildCount() + 1;
                childCountView.setText("" + child);
                childReduceView.setEnabled(true);
            }
        });
        // Same rule as the elder counter: never below zero, and disabled at zero.
        childReduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int child = getChildCount() - 1;
                if (child >= 0) {
                    if (child == 0) {
                        childReduceView.setEnabled(false);
                    }
                    childCountView.setText("" + child);
                }
            }
        });
        container.addView(member);
        tagContainer.addView(item);
    }

    /**
     * Maps type 0, type 1 and any other value to the three lists and their containers. It updates
     * the selection, then refills the container from scratch so every tag shows its new state.
     */
    private void onHabitTagClick(int type, int id) {
        List<IotHabitBean.DataBean.ListBean> list;
        if (type == 0) {
            list = eatHabits;
        } else if (type == 1) {
            list = dietTaboo;
        } else {
            list = diseases;
        }
        toggleSelection(list, id);
        FlowGroupView container;
        if (type == 0) {
            container = eatHabitGroup;
        } else if (type == 1) {
            container = dietTabooGroup;
        } else {
            container = diseaseGroup;
        }
        container.removeAllViews();
        for (IotHabitBean.DataBean.ListBean bean : list) {
            if (type == 2) {
                addTextTag(container, bean, type);
            } else {
                addImageTag(container, bean, type);
            }
        }
    }

    // Choosing the "none" entry clears all others; it is selected again once nothing else is
    private void toggleSelection(List<IotHabitBean.DataBean.ListBean> habitList, int id) {
        if (id == 0) {
            for (IotHabitBean.DataBean.ListBean bean : habitList) {
                bean.setSelect(bean.getId() == 0);
            }
        } else {
            // Relies on the "none" entry that showHabitData inserts. Without it, noneItem stays
            // null and the final setSelect call throws NullPointerException.
            IotHabitBean.DataBean.ListBean noneItem = null;
            int count = 0;
            for (IotHabitBean.DataBean.ListBean bean : habitList) {
                if (bean.getId() == id) {
                    bean.setSelect(!bean.isSelect());
                } else if (bean.getId() == 0) {
                    noneItem = bean;
                }
                // The count includes the "none" entry's old state, which still holds when the loop
                // visits it. For example, with [none selected, 1, 2], a click on 1 gives a count
                // of 2, so "none" is cleared. Clicking 1 again gives a count of 0, so "none" is
                // selected again.
                if (bean.isSelect()) {
                    count++;
                }
            }
            noneItem.setSelect(count == 0);
        }
    }

    /**
     * Joins the ids of selected entries with commas, with no comma before the first. Entries 3 and
     * 5 give "3,5", and with only "none" selected the result is "0". The type mapping matches
     * onHabitTagClick.
     */
    public String getSelectedIds(int type) {
        List<IotHabitBean.DataBean.ListBean> list;
        if (type == 0) {
            list = eatHabits;
        } else if (type == 1) {
            list = dietTaboo;
        } else {
            list = diseases;
        }
        StringBuilder ids = new StringBuilder();
        for (IotHabitBean.DataBean.ListBean bean : list) {
            if (bean.isSelect()) {
                if (!"".equals(ids.toString())) {
                    ids.append(",");
                }
                ids.append(bean.getId());
            }
        }
        return ids.toString();
    }

    @Override
    public String getName() {
        return nameInput.getText().toString().trim();
    }

    @Override
    public String getTel() {
        return telInput.getText().toString().trim();
    }

    @Override
    public String getAddress() {
        return addressInput.getText().toString().trim();
    }

    @Override
    public String getBirthday() {
        return birthInput.getText().toString().trim();
    }

    /**
     * Returns 1 for male and 2 for female, the same codes showHabitData reads from the sex field.
     */
    @Override
    public int getGender() {
        return maleIcon.isSelected() ? 1 : 2;
    }

    @Override
    public String getWeight() {
        return weightInput.getText().toString().trim();
    }

    @Override
    public String getHeight() {
        return heightInput.getText().toString().trim();
    }

    @Override
    public String getEatHabits() {
        return getSelectedIds(0);
    }

    @Override
    public String getDietTaboo() {
        return getSelectedIds(1);
    }

    @Override
    public String getDisease() {
        return getSelectedIds(2);
    }

    @Override
    public int getOldCount() {
        // The count exists only as the counter text, so this parses it; non-numeric text makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(oldCountView.getText().toString().trim());
    }

    @Override
    public int getChildCount() {
        return Integer.parseInt(childCountView.getText().toString().trim());
    }

    /**
     * Looks up the form views by id. initData calls it before attaching any listener, since every
     * handler reads these fields.
     */
    public void bindViews() {
        nameInput = this.findViewById(R.id.et_name);
        telInput = this.findViewById(R.id.et_tel);
        addressInput = this.findViewById(R.id.et_address);
        birthInput = this.findViewById(R.id.et_birth);
        birthLayout = this.findViewById(R.id.ll_birth);
        maleIcon = this.findViewById(R.id.iv_male);
        femaleIcon = this.findViewById(R.id.iv_female);
        heightInput = this.findViewById(R.id.et_top);
        weightInput = this.findViewById(R.id.et_weight);
        infoScroll = this.findViewById(R.id.sv_info);
        tagContainer = this.findViewById(R.id.ll_container);
        habitScroll = this.findViewById(R.id.sv_habit);
        commitButton = this.findViewById(R.id.tv_commit);
        nameInput = this.findViewById(R.id.et_name);
        telInput = this.findViewById(R.id.et_tel);
        addressInput = this.findViewById(R.id.et_address);
        birthInput = this.findViewById(R.id.et_birth);
        birthLayout = this.findViewById(R.id.ll_birth);
        maleIcon = this.findViewById(R.id.iv_male);
        femaleIcon = this.findViewById(R.id.iv_female);
        heightInput = this.findViewById(R.id.et_top);
        weightInput = this.findViewById(R.id.et_weight);
        infoScroll = this.findViewById(R.id.sv_info);
        tagContainer = this.findViewById(R.id.ll_container);
        habitScroll = this.findViewById(R.id.sv_habit);
        commitButton = this.findViewById(R.id.tv_commit);
    }

    @Override
    public void onBackPressed() {
        // In step two, back returns to step one and keeps the entered values; only in step one
        // does it leave the screen.
        if (isStepTwo()) {
            setStepMode(false);
        } else {
            super.onBackPressed();
        }
    }

    // 标题栏返回键交给 onBackPressed（ToolBarActivity 的默认监听），此方法不再覆盖 setContentView 时调用的 setToolBarListener
    protected void onToolBarBack() {
        // Matches onBackPressed in step two; in step one it calls the base class's
        // setToolBarListener.
        if (isStepTwo()) {
            setStepMode(false);
        } else {
            super.setToolBarListener();
        }
    }

    /**
     * Created with the activity instance, so it already exists when initData attaches it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables commit only when all six trimmed values are non-empty, so a field of spaces
            // counts as empty. Gender and the habit step are not checked.
            commitButton.setEnabled(getName().length() > 0
                    && getTel().length() > 0
                    && getAddress().length() > 0
                    && getBirthday().length() > 0
                    && getHeight().length() > 0
                    && getWeight().length() > 0);
        }
    };
}
