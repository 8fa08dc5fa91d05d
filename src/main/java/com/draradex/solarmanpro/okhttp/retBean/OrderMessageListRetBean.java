/*
 * Holds one page of work order messages: an overall total and this page's rows. Each row pairs a
 * creation time with a nested content object. That object describes the order behind the message:
 * its number, title, status, message and receiver types, sender, time span, priority, evaluation
 * and planned time range. Every accessor only reads or replaces a field.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * One page of work order messages.
 */
public class OrderMessageListRetBean extends BaseRetBean {

    /**
     * The total is text and counts more than this page. A numeric use needs a parse that can fail
     * on null or malformed input.
     */
    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This is a primitive long, so a missing creation time reads as 0 and not null.
         */
        private long createDate;
        /**
         * The nested content is a reference that stays null if never set. Calling a getter through
         * it without a check throws NullPointerException.
         */
        private WorkContentDTOBean workContentDTO;

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public WorkContentDTOBean getWorkContentDTO() {
            return workContentDTO;
        }

        public void setWorkContentDTO(WorkContentDTOBean workContentDTO) {
            this.workContentDTO = workContentDTO;
        }

        public static class WorkContentDTOBean {

            private String workNo;
            private String title;
            private String status;
            private String msgType;
            private String receiverType;
            private String senderName;
            /**
             * timeSpan is a string kept apart from the planned times below. Nothing here computes
             * one from the other.
             */
            private String timeSpan;
            private String priority;
            private String evaluation;
            /**
             * Both planned times are boxed Longs that may be null on their own. Nothing here
             * checks that the end comes after the start.
             */
            private Long planTime;
            private Long planEndTime;

            public String getWorkNo() {
                return workNo;
            }

            public void setWorkNo(String workNo) {
                this.workNo = workNo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getReceiverType() {
                return receiverType;
            }

            public void setReceiverType(String receiverType) {
                this.receiverType = receiverType;
            }

            public String getSenderName() {
                return senderName;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }

            public String getTimeSpan() {
                return timeSpan;
            }

            public void setTimeSpan(String timeSpan) {
                this.timeSpan = timeSpan;
            }

            public String getPriority() {
                return priority;
            }

            public void setPriority(String priority) {
                this.priority = priority;
            }

            public String getEvaluation() {
                return evaluation;
            }

            public void setEvaluation(String evaluation) {
                this.evaluation = evaluation;
            }

            public Long getPlanTime() {
                return planTime;
            }

            public void setPlanTime(Long planTime) {
                this.planTime = planTime;
            }

            public Long getPlanEndTime() {
                return planEndTime;
            }

            public void setPlanEndTime(Long planEndTime) {
                this.planEndTime = planEndTime;
            }
        }
    }
}
