package com.calleto.simple.uis.setting.memberShipplan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.models.PurchaseRequest;
import com.calleto.simple.uis.base.BaseActivity;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

/**
 * Card payment for a membership plan. The card is turned into a Stripe token, and the plan with
 * that token goes back to the caller under "subscription_body", which subscribes it on the server.
 * Plan 1 is monthly and any other plan yearly, as in the plan screens.
 */
public class PremiumActivity extends BaseActivity<SimpleUpgradeViewModel> {

    private int selectedPlan;
    private String email;
    private EditText edtCardNumber;
    private EditText edtCardExpiry;
    private EditText edtCardCvc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_premium;
    }

    @Override
    public SimpleUpgradeViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(SimpleUpgradeViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedPlan = getIntent().getIntExtra("selected_plan", -1);
        email = getIntent().getStringExtra("email");
        ((TextView) findViewById(R.id.txt_plan)).setText(selectedPlan == 1
                ? R.string.txt_premium_monthly_plan : R.string.txt_premium_yearly_plan);
        edtCardNumber = findViewById(R.id.edt_card_number);
        edtCardExpiry = findViewById(R.id.edt_card_expiry);
        edtCardCvc = findViewById(R.id.edt_card_cvc);
        findViewById(R.id.btn_pay).setOnClickListener(view -> onPayClick());
    }

    @Override
    public void onBackClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The expiry is read as MM/YY; a field that doesn't parse is left out of the card and the
     * payment service rejects it.
     */
    private void onPayClick() {
        String[] expiry = edtCardExpiry.getText().toString().split("/");
        Card card = new Card(edtCardNumber.getText().toString().replace(" ", ""),
                parse(expiry[0]), expiry.length > 1 ? parse(expiry[1]) : null, edtCardCvc.getText().toString());
        showIndicator(true);
        new Stripe(this, getString(R.string.stripe_publishable_key)).createToken(card, new TokenCallback() {
            @Override
            public void onError(Exception error) {
                showIndicator(false);
                showErrorMessage(error.getMessage());
            }

            @Override
            public void onSuccess(Token token) {
                showIndicator(false);
                PurchaseRequest request = new PurchaseRequest();
                request.setPlan(selectedPlan == 1 ? "monthly_membership" : "annual_membership");
                request.setPlanDescription(selectedPlan == 1 ? "Simple Monthly Membership" : "Simple Yearly Membership");
                request.setEmail(email);
                request.setStripeToken(token.getId());
                setResult(RESULT_OK, new Intent().putExtra("subscription_body", request));
                finish();
            }
        });
    }

    private static Integer parse(String number) {
        try {
            return Integer.valueOf(number.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
