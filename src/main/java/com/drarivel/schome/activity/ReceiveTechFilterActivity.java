/*
 * Lets the user choose one sort option for each category. Categories and options come from string
 * arrays, and every category gets the same option list. selectedPositions starts from the array
 * ReceiveTechActivity passes in, or all -1. It is updated by the click listener classes and
 * returned as a RESULT_OK extra when the filter button is tapped.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.drarivel.schome.R;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.SortConditionView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 接单老师筛选：左边类别，右边该类别的排序条件，每个类别记住一个选择
 */
public class ReceiveTechFilterActivity extends BaseActivity {

    // 每个类别的条件，顺序与类别相同
    static List<List<String>> conditionLists;
    int selectedFirstIndex = 0;
    /**
     * -1 means no option is highlighted in the right-hand list.
     */
    int selectedSecondIndex = -1;
    // 每个类别选中的条件（-1 未选）
    int[] selectedPositions;
    BaseListAdapter<String> firstAdapter;
    BaseListAdapter<String> secondAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_tech_filter);

        List<String> categories = Arrays.asList(getResources().getStringArray(R.array.receive_tech_sort_categories));
        List<String> options = Arrays.asList(getResources().getStringArray(R.array.receive_tech_sort_options));
        // The static list is rebuilt on every onCreate, so it always matches the current
        // categories.
        conditionLists = new ArrayList<List<String>>();
        for (int i = 0; i < categories.size(); i++) {
            // Every category holds the same options list object.
            conditionLists.add(options);
        }
        // The caller's array length is used as given. A fresh array is made only when the extra is
        // absent; with two categories it becomes {-1, -1}.
        selectedPositions = getIntent().getIntArrayExtra("KEY_FILTER_POSITIONS");
        if (selectedPositions == null) {
            selectedPositions = new int[categories.size()];
            Arrays.fill(selectedPositions, -1);
        }

        ListView firstList = (ListView) findViewById(R.id.choice_teach_lv1);
        ListView secondList = (ListView) findViewById(R.id.choice_teach_lv2);
        firstAdapter = new FilterCategoryAdapter(this, this, categories, SortConditionView.class);
        // The right list starts with category 0's options, matching selectedFirstIndex 0.
        secondAdapter = new FilterOptionAdapter(this, this, conditionLists.get(0), R.layout.sort_teach_textview);
        firstList.setAdapter(firstAdapter);
        secondList.setAdapter(secondAdapter);
        firstList.setOnItemClickListener(new FilterCategoryClickListener(this));
        secondList.setOnItemClickListener(new FilterOptionClickListener(this));

        findViewById(R.id.go_back_imgBtn).setOnClickListener(this);
        findViewById(R.id.filter_tech_imgBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                // Leaving without setResult returns RESULT_CANCELED, which ReceiveTechActivity
                // ignores, so its sort stays unchanged.
                finish();
                break;
            case R.id.filter_tech_imgBtn:
                Intent intent = new Intent();
                intent.putExtra("KEY_FILTER_POSITIONS", selectedPositions);
                // The whole per-category array is returned, including categories still at -1.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
