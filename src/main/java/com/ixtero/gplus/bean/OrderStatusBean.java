/*
 * Holds a single DataBean of eighteen int values, reached through getData and setData, with no
 * logic beyond storing and returning them. Every field is a primitive int, so a value that was
 * never set reads as 0 and cannot be told apart from an explicit 0. Nothing in either class
 * derives one value from another or keeps any total.
 */
package com.ixtero.gplus.bean;

public class OrderStatusBean extends ResultBean {

    /**
     * Stays null until setData is called, so callers must check it before reading any value
     * through getData().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Eighteen int fields, each with a matching getter and setter. The setters copy the argument
     * unchanged, so negative or out-of-range numbers are stored exactly as given.
     */
    public static class DataBean {

        /**
         * Every field in this block starts at 0 on construction. The fields are independent, so
         * setting one never changes another.
         */
        private int cancelled;
        private int substitutePayment;
        private int paymentLine;
        private int cashOnDeliveryGoods;
        private int waitForShipment;
        private int waitToConfirmReceipt;
        private int waitForEvaluation;
        private int buyerApplicationForRefund;
        private int agreeToRefund;
        private int refuseToRefund;
        private int buyerApplyForReturn;
        private int returns;
        private int returnHasEnded;
        private int sellerRefusedToReturn;
        private int returnFailed;
        private int hasCompletedEvaluation;
        private int hasEnded;
        /**
         * Because this field is an int, its getter is getIsOverDonJudge rather than an is-prefixed
         * boolean accessor.
         */
        private int isOverDonJudge;

        public int getCancelled() {
            return cancelled;
        }

        /**
         * There is no validation: for example, setCancelled(-1) stores -1, and getCancelled then
         * returns -1.
         */
        public void setCancelled(int cancelled) {
            this.cancelled = cancelled;
        }

        public int getSubstitutePayment() {
            return substitutePayment;
        }

        public void setSubstitutePayment(int substitutePayment) {
            this.substitutePayment = substitutePayment;
        }

        public int getPaymentLine() {
            return paymentLine;
        }

        public void setPaymentLine(int paymentLine) {
            this.paymentLine = paymentLine;
        }

        public int getCashOnDeliveryGoods() {
            return cashOnDeliveryGoods;
        }

        public void setCashOnDeliveryGoods(int cashOnDeliveryGoods) {
            this.cashOnDeliveryGoods = cashOnDeliveryGoods;
        }

        public int getWaitForShipment() {
            return waitForShipment;
        }

        public void setWaitForShipment(int waitForShipment) {
            this.waitForShipment = waitForShipment;
        }

        public int getWaitToConfirmReceipt() {
            return waitToConfirmReceipt;
        }

        public void setWaitToConfirmReceipt(int waitToConfirmReceipt) {
            this.waitToConfirmReceipt = waitToConfirmReceipt;
        }

        public int getWaitForEvaluation() {
            return waitForEvaluation;
        }

        public void setWaitForEvaluation(int waitForEvaluation) {
            this.waitForEvaluation = waitForEvaluation;
        }

        public int getBuyerApplicationForRefund() {
            return buyerApplicationForRefund;
        }

        public void setBuyerApplicationForRefund(int buyerApplicationForRefund) {
            this.buyerApplicationForRefund = buyerApplicationForRefund;
        }

        public int getAgreeToRefund() {
            return agreeToRefund;
        }

        public void setAgreeToRefund(int agreeToRefund) {
            this.agreeToRefund = agreeToRefund;
        }

        public int getRefuseToRefund() {
            return refuseToRefund;
        }

        public void setRefuseToRefund(int refuseToRefund) {
            this.refuseToRefund = refuseToRefund;
        }

        public int getBuyerApplyForReturn() {
            return buyerApplyForReturn;
        }

        public void setBuyerApplyForReturn(int buyerApplyForReturn) {
            this.buyerApplyForReturn = buyerApplyForReturn;
        }

        public int getReturns() {
            return returns;
        }

        public void setReturns(int returns) {
            this.returns = returns;
        }

        public int getReturnHasEnded() {
            return returnHasEnded;
        }

        public void setReturnHasEnded(int returnHasEnded) {
            this.returnHasEnded = returnHasEnded;
        }

        public int getSellerRefusedToReturn() {
            return sellerRefusedToReturn;
        }

        public void setSellerRefusedToReturn(int sellerRefusedToReturn) {
            this.sellerRefusedToReturn = sellerRefusedToReturn;
        }

        public int getReturnFailed() {
            return returnFailed;
        }

        public void setReturnFailed(int returnFailed) {
            this.returnFailed = returnFailed;
        }

        public int getHasCompletedEvaluation() {
            return hasCompletedEvaluation;
        }

        public void setHasCompletedEvaluation(int hasCompletedEvaluation) {
            this.hasCompletedEvaluation = hasCompletedEvaluation;
        }

        public int getHasEnded() {
            return hasEnded;
        }

        public void setHasEnded(int hasEnded) {
            this.hasEnded = hasEnded;
        }

        /**
         * Returns the raw int. Any meaning of particular values such as 0 or 1 is left to callers.
         */
        public int getIsOverDonJudge() {
            return isOverDonJudge;
        }

        public void setIsOverDonJudge(int isOverDonJudge) {
            this.isOverDonJudge = isOverDonJudge;
        }
    }
}
