/* Stand-in for the EasyUpiPayment library (UPI billing): how a payment ended. */
package dev.shreyaspatil.easyupipayment.model;

public enum TransactionStatus {
    SUCCESS, FAILURE, SUBMITTED
}
