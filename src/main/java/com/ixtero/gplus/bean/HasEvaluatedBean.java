package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 我的评价列表
 */
public class HasEvaluatedBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<EvaluateResultBean> evaluateResult;
        private int total;

        public List<EvaluateResultBean> getEvaluateResult() {
            return evaluateResult;
        }

        public void setEvaluateResult(List<EvaluateResultBean> evaluateResult) {
            this.evaluateResult = evaluateResult;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class EvaluateResultBean {
        }
    }
}
