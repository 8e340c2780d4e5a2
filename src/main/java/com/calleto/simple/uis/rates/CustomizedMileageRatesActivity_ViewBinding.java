/*
 * Connects CustomizedMileageRatesActivity to its inflated layout using ButterKnife's helpers. Each
 * of the five rate fields is looked up by id, cast to EditText, stored on the activity, and given
 * a TextWatcher whose afterTextChanged passes the new text to onTextChangeMemo. The save button
 * gets a debounced click listener that calls saveCustomizedRates. The views and watchers are kept
 * in fields so that unbind can detach exactly the listeners it added. unbind may run only once.
 */
package com.calleto.simple.uis.rates;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class CustomizedMileageRatesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private CustomizedMileageRatesActivity target;

  /**
   * Each view is kept together with its watcher, because removeTextChangedListener needs the very
   * same watcher instance that was added.
   */
  private View viewBusiness;

  private TextWatcher viewBusinessTextWatcher;

  private View viewPersonal;

  private TextWatcher viewPersonalTextWatcher;

  private View viewCharity;

  private TextWatcher viewCharityTextWatcher;

  private View viewMoving;

  private TextWatcher viewMovingTextWatcher;

  private View viewMedical;

  private TextWatcher viewMedicalTextWatcher;

  private View viewSave;

  public CustomizedMileageRatesActivity_ViewBinding(CustomizedMileageRatesActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string becomes part
    // of that error message. The same view is then cast and stored on the activity.
    view = Utils.findRequiredView(source, R.id.et_business, "field 'etBusiness' and method 'onTextChangeMemo'");
    target.etBusiness = Utils.castView(view, R.id.et_business, "field 'etBusiness'", EditText.class);
    viewBusiness = view;
    // Only afterTextChanged does any work. By then the Editable holds the final text, so the
    // prefix check sees the whole content.
    viewBusinessTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // castParam checks that the Editable can be passed as the CharSequence parameter of
        // onTextChangeMemo.
        target.onTextChangeMemo(Utils.castParam(s, "afterTextChanged", 0, "onTextChangeMemo", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(viewBusinessTextWatcher);
    // The personal field follows the same pattern: find, cast, store, and attach a watcher that
    // forwards to onTextChangeMemo.
    view = Utils.findRequiredView(source, R.id.et_personal, "field 'etPersonal' and method 'onTextChangeMemo'");
    target.etPersonal = Utils.castView(view, R.id.et_personal, "field 'etPersonal'", EditText.class);
    viewPersonal = view;
    viewPersonalTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChangeMemo(Utils.castParam(s, "afterTextChanged", 0, "onTextChangeMemo", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(viewPersonalTextWatcher);
    // The charity field is wired the same way.
    view = Utils.findRequiredView(source, R.id.et_charity, "field 'etCharity' and method 'onTextChangeMemo'");
    target.etCharity = Utils.castView(view, R.id.et_charity, "field 'etCharity'", EditText.class);
    viewCharity = view;
    viewCharityTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChangeMemo(Utils.castParam(s, "afterTextChanged", 0, "onTextChangeMemo", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(viewCharityTextWatcher);
    // The moving field is wired the same way.
    view = Utils.findRequiredView(source, R.id.et_moving, "field 'etMoving' and method 'onTextChangeMemo'");
    target.etMoving = Utils.castView(view, R.id.et_moving, "field 'etMoving'", EditText.class);
    viewMoving = view;
    viewMovingTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChangeMemo(Utils.castParam(s, "afterTextChanged", 0, "onTextChangeMemo", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(viewMovingTextWatcher);
    // The medical field is wired the same way and is the last of the five.
    view = Utils.findRequiredView(source, R.id.et_medical, "field 'etMedical' and method 'onTextChangeMemo'");
    target.etMedical = Utils.castView(view, R.id.et_medical, "field 'etMedical'", EditText.class);
    viewMedical = view;
    viewMedicalTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChangeMemo(Utils.castParam(s, "afterTextChanged", 0, "onTextChangeMemo", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(viewMedicalTextWatcher);
    // The save button is not stored on the activity. Only its view is kept here, so that unbind
    // can clear the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveCustomizedRates'");
    viewSave = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, which
    // limits repeated saveCustomizedRates calls from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCustomizedRates();
      }
    });
  }

  @Override
  public void unbind() {
    CustomizedMileageRatesActivity target = this.target;
    // Reads and clears target first, so a second call throws instead of dereferencing views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBusiness = null;
    target.etPersonal = null;
    target.etCharity = null;
    target.etMoving = null;
    target.etMedical = null;

    ((TextView) viewBusiness).removeTextChangedListener(viewBusinessTextWatcher);
    viewBusinessTextWatcher = null;
    viewBusiness = null;
    ((TextView) viewPersonal).removeTextChangedListener(viewPersonalTextWatcher);
    viewPersonalTextWatcher = null;
    viewPersonal = null;
    ((TextView) viewCharity).removeTextChangedListener(viewCharityTextWatcher);
    viewCharityTextWatcher = null;
    viewCharity = null;
    ((TextView) viewMoving).removeTextChangedListener(viewMovingTextWatcher);
    viewMovingTextWatcher = null;
    viewMoving = null;
    ((TextView) viewMedical).removeTextChangedListener(viewMedicalTextWatcher);
    viewMedicalTextWatcher = null;
    viewMedical = null;

    viewSave.setOnClickListener(null);
    viewSave = null;

    // Base bindings are released only after this class has released its own.
    super.unbind();
  }
}
