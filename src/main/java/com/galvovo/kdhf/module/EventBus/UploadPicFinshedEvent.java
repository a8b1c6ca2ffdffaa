/*
 * UIBaseEvent subclass carrying one int loanType, which reads 0 until setLoanType is called.
 */
package com.galvovo.kdhf.module.EventBus;

public class UploadPicFinshedEvent extends UIBaseEvent {

    private int loanType;

    public int getLoanType() {
        return loanType;
    }

    public void setLoanType(int loanType) {
        this.loanType = loanType;
    }
}
