/* Stand-in for the EasyUpiPayment library (UPI billing): which UPI app to pay with. */
package dev.shreyaspatil.easyupipayment.model;

public enum PaymentApp {
    ALL
}
