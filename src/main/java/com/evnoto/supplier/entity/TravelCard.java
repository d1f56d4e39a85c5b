/*
 * Models a vehicle licence as two independent halves, Face and Back, each a plain bean of String
 * fields with matching getters and setters and no logic. A TravelCard holds at most one of each,
 * both null until set, and callers reach the individual values through getFace() or getBack().
 * Dates, weights and dimensions are all kept as raw text, so any parsing, unit handling or
 * validation has to happen outside these classes.
 */
package com.evnoto.supplier.entity;

//    行驶证
    public class TravelCard {

        /**
         * Null until setFace is called, so callers must check it before reading any of its fields.
         */
        private Face face;

        public Face getFace() {
            return face;
        }

        public void setFace(Face face) {
            this.face = face;
        }

        /**
         * Declared between the accessor pairs but otherwise like face: null until set, and
         * independent of it.
         */
        private Back back;

        public Back getBack() {
            return back;
        }

        public void setBack(Back back) {
            this.back = back;
        }


        /**
         * A non-static inner class, so new Face needs an enclosing TravelCard (card.new Face())
         * and each Face keeps a hidden reference to that card.
         */
        public class Face {

            private String address;//地址
            private String engineNumber;//发动机号码
            /**
             * issueDate and registrationDate stay as raw strings, so comparing or sorting them
             * relies only on their text form.
             */
            private String issueDate;//发证日期
            private String model;//品牌型号
            private String owner;//所有人
            /**
             * Back has its own licensePlateNumber; the two are separate fields and nothing here
             * checks that they agree.
             */
            private String licensePlateNumber;//车牌号码
            private String registrationDate;//注册日期
            private String useNature;//使用性质
            private String vehicleType;//车辆类型
            private String vinCode;//车辆识别代号
            private String issueAuthority;//发证机关

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getEngineNumber() {
                return engineNumber;
            }

            public void setEngineNumber(String engineNumber) {
                this.engineNumber = engineNumber;
            }

            public String getIssueDate() {
                return issueDate;
            }

            public void setIssueDate(String issueDate) {
                this.issueDate = issueDate;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getLicensePlateNumber() {
                return licensePlateNumber;
            }

            public void setLicensePlateNumber(String licensePlateNumber) {
                this.licensePlateNumber = licensePlateNumber;
            }

            public String getRegistrationDate() {
                return registrationDate;
            }

            public void setRegistrationDate(String registrationDate) {
                this.registrationDate = registrationDate;
            }

            public String getUseNature() {
                return useNature;
            }

            public void setUseNature(String useNature) {
                this.useNature = useNature;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            public void setVehicleType(String vehicleType) {
                this.vehicleType = vehicleType;
            }

            public String getVinCode() {
                return vinCode;
            }

            public void setVinCode(String vinCode) {
                this.vinCode = vinCode;
            }

            public String getIssueAuthority() {
                return issueAuthority;
            }

            public void setIssueAuthority(String issueAuthority) {
                this.issueAuthority = issueAuthority;
            }
        }

        /**
         * A non-static inner class like Face, with the same need for an enclosing TravelCard when
         * created with new.
         */
        public class Back {

            /**
             * Weights and capacities are plain strings that may carry units or be empty, so
             * numeric use needs parsing and a plan for failure.
             */
            private String curbWeight;//整备质量
            private String remarks;//备注
            private String inspectionRecord;//检验记录
            /**
             * Held as one string for the whole size, so splitting it into separate measurements is
             * left to the caller.
             */
            private String overallDimension;//外廓尺寸
            private String energySign;//燃料种类
            private String tractionWeight;//准牵引总质量
            private String licensePlateNumber;//车牌号
            private String recordNumber;//档案编号
            private String permittedWeight;//核定载质量
            private String totalWeight;//准许总质量
            private String passengerCapacity;//核载

            /**
             * Accessors follow a different order from the field list; the order has no effect on
             * behaviour.
             */
            public String getLicensePlateNumber() {
                return licensePlateNumber;
            }

            public void setLicensePlateNumber(String licensePlateNumber) {
                this.licensePlateNumber = licensePlateNumber;
            }

            public String getRecordNumber() {
                return recordNumber;
            }

            public void setRecordNumber(String recordNumber) {
                this.recordNumber = recordNumber;
            }

            public String getPassengerCapacity() {
                return passengerCapacity;
            }

            public void setPassengerCapacity(String passengerCapacity) {
                this.passengerCapacity = passengerCapacity;
            }

            public String getTotalWeight() {
                return totalWeight;
            }

            public void setTotalWeight(String totalWeight) {
                this.totalWeight = totalWeight;
            }

            public String getCurbWeight() {
                return curbWeight;
            }

            public void setCurbWeight(String curbWeight) {
                this.curbWeight = curbWeight;
            }

            public String getPermittedWeight() {
                return permittedWeight;
            }

            public void setPermittedWeight(String permittedWeight) {
                this.permittedWeight = permittedWeight;
            }

            public String getOverallDimension() {
                return overallDimension;
            }

            public void setOverallDimension(String overallDimension) {
                this.overallDimension = overallDimension;
            }

            public String getTractionWeight() {
                return tractionWeight;
            }

            public void setTractionWeight(String tractionWeight) {
                this.tractionWeight = tractionWeight;
            }

            public String getInspectionRecord() {
                return inspectionRecord;
            }

            public void setInspectionRecord(String inspectionRecord) {
                this.inspectionRecord = inspectionRecord;
            }

            public String getEnergySign() {
                return energySign;
            }

            public void setEnergySign(String energySign) {
                this.energySign = energySign;
            }

            /**
             * Returns the stored text as is, which is null when it was never set.
             */
            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }



}
