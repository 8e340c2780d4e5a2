/*
 * Binds HelpFragment's pager, indicator image and unread badge by id. It attaches debounced click
 * listeners that route five tappable areas to the fragment's troubleshoot, live chat, email,
 * privacy and terms handlers. Each clickable view is kept in its own field so unbind can detach
 * its listener. unbind clears the fragment's fields, then the listeners, and then lets the base
 * binding release its part. The constructor calls super first and unbind calls super last, so the
 * base binding exists for the whole life of these bindings.
 */
package com.calleto.simple.uis.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseFragment_ViewBinding;

public class HelpFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HelpFragment target;

  private View troubleshootView;

  private View liveChatView;

  private View emailView;

  private View privacyView;

  private View termsView;

  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has the wrong type, so any change
    // to the layout must keep these ids.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.imgNextPage = Utils.findRequiredViewAsType(source, R.id.img_next_pager, "field 'imgNextPage'", ImageView.class);
    target.txtCountUnread = Utils.findRequiredViewAsType(source, R.id.txt_count_unread_chat, "field 'txtCountUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_troubleshoot, "method 'onTroubleshootClick'");
    troubleshootView = view;
    // Debouncing drops a second click that arrives before the first has been posted, so a double
    // tap opens the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTroubleshootClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_live_chat, "method 'onLayoutLiveChatClick'");
    liveChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutLiveChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_email, "method 'onLayoutEmailClick'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'onPrivacyClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_terms, "method 'onTermsClick'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsClick();
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.imgNextPage = null;
    target.txtCountUnread = null;

    troubleshootView.setOnClickListener(null);
    troubleshootView = null;
    liveChatView.setOnClickListener(null);
    liveChatView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    termsView.setOnClickListener(null);
    termsView = null;

    super.unbind();
  }
}
