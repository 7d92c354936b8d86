/*
 * Binds AssessmentBean records to rows of an assessment list, reusing a recycled row when one is
 * given and mapping numeric level codes to text labels.
 */
package com.garlaza.pension.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlaza.pension.R;
import com.garlaza.pension.bean.AssessmentBean;

import java.util.List;

public class AssessmentAdapter extends DataAdapter<AssessmentBean> {
  /**
   * Labels indexed by level code 0 to 3. The four radio fields and assessmentType are all looked
   * up here, so any value outside 0..3 throws ArrayIndexOutOfBoundsException while the row is
   * drawn.
   */
  private static final String[] items = {"能力完好", "轻度失能", "中度失能", "重度失能"};

  /**
   * 适配器构造函数
   *
   * @param c
   * @param list
   */
  public AssessmentAdapter(Context c, List<AssessmentBean> list) {
    super(c, list);
  }

  @Override
  protected View makeView(final int position, View mView, ViewGroup mParent) {
    if (null == mView) {
      mView = mInflater.inflate(R.layout.layout_assessment_list_item, mParent, false);
    }
    TextView assessmentTime = getViewById(mView, R.id.assessmentTime);
    TextView radioB4 = getViewById(mView, R.id.radioB4);
    TextView radioB3 = getViewById(mView, R.id.radioB3);
    TextView radioB2 = getViewById(mView, R.id.radioB2);
    TextView radioB1 = getViewById(mView, R.id.radioB1);
    TextView elderName = getViewById(mView, R.id.elderName);
    TextView selfCareSituation = getViewById(mView, R.id.selfCareSituation);
    TextView assessmentType = getViewById(mView, R.id.assessmentType);
    AssessmentBean databean = mList.get(position);
    // Empty or null text fields are shown as the placeholder "无" rather than left blank, so a
    // reused row never keeps the previous item's text.
    assessmentTime.setText(TextUtils.isEmpty(databean.assessmentTime) ? "无" : databean.assessmentTime);
    elderName.setText(TextUtils.isEmpty(databean.elderName) ? "无" : databean.elderName);
    selfCareSituation.setText(TextUtils.isEmpty(databean.selfCareSituation) ? "无" : databean.selfCareSituation);
    radioB1.setText(items[databean.radioB1]);
    radioB2.setText(items[databean.radioB2]);
    radioB3.setText(items[databean.radioB3]);
    radioB4.setText(items[databean.radioB4]);
    assessmentType.setText(items[databean.assessmentType]);

    return mView;
  }
}
