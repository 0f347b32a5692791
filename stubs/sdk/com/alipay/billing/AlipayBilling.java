// Stand-in for Alipay's pay call: no Alipay here, so every payment answers UNPAID unless a test sets the next answer.
package com.alipay.billing;

public class AlipayBilling {

    public enum Result {
        PAID, HANDLING, UNPAID
    }

    private static Result nextAnswer;

    /** For tests only: the next pay() answers this once, then answers UNPAID again. */
    public static synchronized void setNextAnswer(Result answer) {
        nextAnswer = answer;
    }

    private static synchronized Result takeAnswer() {
        Result answer = nextAnswer == null ? Result.UNPAID : nextAnswer;
        nextAnswer = null;
        return answer;
    }

    /** Stands for a blocking call: run it off the main thread. */
    public Result pay(String orderInfo) {
        return takeAnswer();
    }
}
