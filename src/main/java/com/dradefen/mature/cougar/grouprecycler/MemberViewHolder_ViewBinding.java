/*
 * ButterKnife binding that assigns MemberViewHolder's five view fields by id in its constructor
 * and sets them back to null in unbind. findRequiredViewAsType fails when an id is missing from
 * the row layout or has the wrong view type, so the layout must provide all five.
 */
package com.dradefen.mature.cougar.grouprecycler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradefen.mature.cougar.R;

public class MemberViewHolder_ViewBinding implements Unbinder {
  private MemberViewHolder target;

  public MemberViewHolder_ViewBinding(MemberViewHolder target, View source) {
    this.target = target;

    target.ll_subBtn2 = Utils.findRequiredViewAsType(source, R.id.ll_subBtn2, "field 'll_subBtn2'", LinearLayout.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberViewHolder target = this.target;
    // unbind works only once; the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_subBtn2 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_content = null;
    target.time = null;
  }
}
