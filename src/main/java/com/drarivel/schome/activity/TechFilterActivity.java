/*
 * Lets the user pick a teaching subject as category, subcategory and leaf item from the app's
 * cached teach class tree. initData flattens each category/subcategory pair into one row of the
 * left list and puts the leaf names for that row into classTree at the same index. The
 * TeachClassName extra limits the rows to one category, and SelectTeachClassName, in the "a|b|c"
 * form, preselects a row and a leaf. Confirming returns the chosen path in that same form with
 * RESULT_OK, or RESULT_CANCELED when no leaf is chosen. Reset clears the leaf and posts
 * ClassSelectEvent.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.drarivel.schome.R;
import com.drarivel.schome.base.App;
import com.drarivel.schome.event.ClassSelectEvent;
import com.drarivel.schome.entity.TeachClassEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.SortConditionView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TechFilterActivity extends BaseActivity implements View.OnClickListener {
    private ListView parentListView;
    private ListView childListView;
    // 筛选的大类列表和相应的小类列表
    static ArrayList<ArrayList<String>> classTree;
    /**
     * Labels join category and subcategory with no separator, while classValues joins them with
     * "|".
     */
    private ArrayList<String> classNames;
	private ArrayList<String> classValues;
    // 选中的教学大类位置
    int selectedParent = 0;
    // 选中的大小类位置
    // 如果没有设定选中项，默认[0]为0，[1]为-1
    int selection[] = {0, -1};
	BaseListAdapter<String> parentAdapter;
	BaseListAdapter<String> childAdapter;
	Button resetButton;
	private StringBuilder conditionBuilder = new StringBuilder();
	private String conditionText = "";

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_filter);
        // initViews must come first, because initData sets the adapters on the lists and toggles
        // resetButton.
        initViews();       
        initData();
    }
    
    private void initViews() {
        ImageButton btnFilter = (ImageButton) findViewById(R.id.filter_tech_imgBtn);
        
        
        resetButton = (Button) findViewById(R.id.filter_reset_button);
        
        ImageButton backBtn = (ImageButton) findViewById(R.id.go_back_imgBtn);
        parentListView = (ListView) findViewById(R.id.choice_teach_lv1);
        childListView = (ListView) findViewById(R.id.choice_teach_lv2);
        backBtn.setOnClickListener(this);
        btnFilter.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        parentListView.setOnItemClickListener(new TechFilterCategoryClickListener(this));
        childListView.setOnItemClickListener(new TechFilterOptionClickListener(this));
    }

    private void initData() {
        String classTreeName = getIntent().getStringExtra("TeachClassName");
        // 拼接好生成的筛选项
        String selectedClassName = getIntent().getStringExtra("SelectTeachClassName");
        classNames = new ArrayList<String>();
        classTree = new ArrayList<ArrayList<String>>();
        classValues = new ArrayList<String>();
        List<TeachClassEntity> classEntities = App.getCommonInfo().getTeachClassList();
        // 参数为空的话，显示所有课目分类
        if (TextUtils.isEmpty(classTreeName)) {
            for (int i = 0; i < classEntities.size(); i++) {
                String teachClass = classEntities.get(i).TeachClassName;
                List<TeachClassEntity> data = classEntities.get(i).Children;
                for (int j = 0; j < data.size(); j++) {
                    classNames.add(teachClass + data.get(j).TeachClassName);
                    classValues.add(teachClass + "|" + data.get(j).TeachClassName);
                    List<TeachClassEntity> subclasses = data.get(j).Children;
                    ArrayList<String> branchs = new ArrayList<String>();
                    for (int k = 0; k < subclasses.size(); k++) {
                        branchs.add(subclasses.get(k).TeachClassName);
                        if (!TextUtils.isEmpty(selectedClassName)) {
                            // 如果是不为空的，则进行判断
                            String[] classNames = selectedClassName.replace('|', ',').split(",");
                            if (classNames[0].equals(teachClass) && classNames[1].equals(data.get(j).TeachClassName)) {
                                // size()-1 is the index of the row just added, counted across all
                                // categories.
                                selection[0] = classValues.size() - 1;
                                System.out.println("执行了1");
                                selectedParent = classValues.size() - 1;
                            }
                            if (classNames[0].equals(teachClass) && classNames[1].equals(data.get(j).TeachClassName)
                                    && classNames[2].equals(subclasses.get(k).TeachClassName)) {
                                selection[1] = k;
                                System.out.println("执行了2");
                            }
                        }
                    }
                    // Adding after the leaf loop keeps the classTree index equal to the row index
                    // in classValues.
                    classTree.add(branchs);
                }
            }
        }
        // 如果不为空，则选择显示某一个大类
        else {
            for (int i = 0; i < classEntities.size(); i++) {
                // Only the category named by the extra is expanded, so the local index j equals
                // the row index.
                if (classTreeName.equals(classEntities.get(i).TeachClassName)) {
                    List<TeachClassEntity> data = classEntities.get(i).Children;
                    for (int j = 0; j < data.size(); j++) {
                        classNames.add(classTreeName + data.get(j).TeachClassName);
                        classValues.add(classTreeName + "|" + data.get(j).TeachClassName);
                        List<TeachClassEntity> subclasses = data.get(j).Children;
                        ArrayList<String> branchs = new ArrayList<String>();
                        for (int k = 0; k < subclasses.size(); k++) {
                            branchs.add(subclasses.get(k).TeachClassName);
                            // A selection equal to just the category name preselects nothing.
                            if (!TextUtils.isEmpty(selectedClassName)
                                    && !selectedClassName.equals(classTreeName)) {
                                // 如果是不为空的，则进行判断
                                String[] classNames = selectedClassName.replace('|', ',').split(",");
                                if (classNames[0].equals(classTreeName) && classNames[1].equals(data.get(j).TeachClassName)) {
                                    selection[0] = j;
                                    System.out.println("执行了1");
                                    selectedParent = j;
                                }
                                if (classNames[0].equals(classTreeName) && classNames[1].equals(data.get(j).TeachClassName)
                                        && classNames[2].equals(subclasses.get(k).TeachClassName)) {
                                    selection[1] = k;
                                    System.out.println("执行了2");
                                }
                            }
                        }
                        classTree.add(branchs);
                    }
                }
            }
        }

        parentAdapter = new SortConditionAdapter(this, this,
                classNames, SortConditionView.class);
        // The child list starts with row 0's leaves and is then switched to the preselected row.
        childAdapter = new TechFilterOptionAdapter(this, this,
                classTree.get(0), R.layout.sort_teach_textview);
        if (selection[0] != -1) {
            childAdapter.setData(classTree.get(selection[0]));
        }
        parentListView.setAdapter(parentAdapter);
        childListView.setAdapter(childAdapter);
        // Scrolls the left list to the preselected row.
        parentListView.setSelection(selection[0]);
        // Reset is enabled only when a leaf was preselected.
        if (selection[1] == -1) {
            resetButton.setEnabled(false);
        }
        else {
            resetButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back_imgBtn:
                finish();
                break;
            // 筛选老师
            case R.id.filter_tech_imgBtn:
                if (selection[1] != -1) {
                    Intent intent = new Intent();
                    // Example: "Music|Piano" + "|" + "Grade2" gives "Music|Piano|Grade2", the same
                    // form parsed in initData.
                    intent.putExtra("KEY_CHOOSE_TEACH_CLASS_NAME",
                            classValues.get(selection[0]) + "|"
                                    + classTree.get(selection[0]).get(selection[1]));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else {
                    setResult(RESULT_CANCELED, null);
                    finish();
                }
                break;

            // 重置筛选条件
            case R.id.filter_reset_button:
                // Only the leaf is cleared; selection[0] keeps the current row, and the child list
                // is redrawn.
                selection[1] = -1;
                childAdapter.notifyDataSetChanged();
                DialogUtils.showMessageDialog(this, getString(R.string.reset_all_condition_success), null);
                EventBus.getDefault().post(new ClassSelectEvent());
                resetButton.setEnabled(false);
                break;
            default:
                break;
        }
    }

}
