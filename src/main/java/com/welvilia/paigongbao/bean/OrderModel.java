/*
 * Groups three order-related records: the order itself, its images, and a worker on it. Order and
 * OrderImage implement Serializable, so an order with its image list can be written whole through
 * Java serialization, while OrderJob does not and cannot travel that way. Only the user mobile can
 * be changed after parsing.
 */
package com.welvilia.paigongbao.bean;

import java.io.Serializable;
import java.util.List;

public class OrderModel {

    public static class Order implements Serializable {
        private int id;
        private String orderNo;
        private String projectName;
        private String projectContent;
        private String workerType;
        private String startDate;
        private int workerDay;
        private int workerNum;
        private int orderReceivingNum;
        /**
         * The order keeps both a text position and numeric latitude and longitude; nothing here
         * ties one to the other.
         */
        private String position;
        private double latitude;
        private double longitude;
        private int status;
        private double totalAmount;
        private double downPayment;
        private double balancePayment;
        private boolean adviserFlag;
        private boolean designerFlag;
        private String userMobile;
        /**
         * Elements must stay Serializable, since serializing an Order writes this list too; a null
         * list is written as null.
         */
        private List<OrderImage> imageList;

        public int getId() { return id; }
        public String getOrderNo() { return orderNo; }
        public String getProjectName() { return projectName; }
        public String getProjectContent() { return projectContent; }
        public String getWorkerType() { return workerType; }
        public String getStartDate() { return startDate; }
        public int getWorkerDay() { return workerDay; }
        public int getWorkerNum() { return workerNum; }
        public int getOrderReceivingNum() { return orderReceivingNum; }
        public String getPosition() { return position; }
        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
        public int getStatus() { return status; }
        public double getTotalAmount() { return totalAmount; }
        public double getDownPayment() { return downPayment; }
        public double getBalancePayment() { return balancePayment; }
        public boolean isAdviserFlag() { return adviserFlag; }
        public boolean isDesignerFlag() { return designerFlag; }
        public String getUserMobile() { return userMobile; }
        public void setUserMobile(String userMobile) { this.userMobile = userMobile; }
        public List<OrderImage> getImageList() { return imageList; }
    }

    public static class OrderImage implements Serializable {
        private String imageUrl;

        public String getImageUrl() { return imageUrl; }
    }

    /**
     * Holds a worker's name and mobile with star and starHistory as separate floats; neither is
     * derived from the other here.
     */
    public static class OrderJob {
        private int id;
        private String workerName;
        private String workerMobile;
        private float star;
        private float starHistory;

        public int getId() { return id; }
        public String getWorkerName() { return workerName; }
        public String getWorkerMobile() { return workerMobile; }
        public float getStar() { return star; }
        public float getStarHistory() { return starHistory; }
    }
}
