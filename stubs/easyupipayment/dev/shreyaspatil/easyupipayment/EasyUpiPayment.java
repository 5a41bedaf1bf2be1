/*
 * Stand-in for the EasyUpiPayment library (UPI billing), which cannot be had here: no UPI app is
 * reached, so every payment it starts ends unpaid (FAILURE).
 */
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

/**
 * Builder keeps only the activity and transaction id, dropping the payee, amount and description
 * that the library sends to the UPI app; startPayment answers only a listener already set, on the
 * UI thread.
 */
public class EasyUpiPayment {
    private final Activity activity;
    private final String transactionId;
    private PaymentStatusListener listener;

    private EasyUpiPayment(Builder builder) {
        this.activity = builder.activity;
        this.transactionId = builder.transactionId;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void startPayment() {
        if (listener != null) {
            final PaymentStatusListener target = listener;
            activity.runOnUiThread(() -> target.onTransactionCompleted(
                    new TransactionDetails(transactionId, TransactionStatus.FAILURE)));
        }
    }

    public static class Builder {
        private final Activity activity;
        private String transactionId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder with(PaymentApp app) {
            return this;
        }

        public Builder setPayeeVpa_2(String vpa) {
            return this;
        }

        public Builder setPayeeName_2(String name) {
            return this;
        }

        public Builder setPayeeMerchantCode_2(String code) {
            return this;
        }

        public Builder setTransactionId_2(String id) {
            this.transactionId = id;
            return this;
        }

        public Builder setTransactionRefId_2(String refId) {
            return this;
        }

        public Builder setDescription_2(String description) {
            return this;
        }

        public Builder setAmount_2(String amount) {
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment(this);
        }
    }
}
