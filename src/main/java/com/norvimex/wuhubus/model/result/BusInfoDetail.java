/*
 * Carries the details of one bus as plain mutable values: plate, remaining time, vehicle kind,
 * stops left, station identifiers and name, and a distance in metres. Apart from m, which is a
 * double, every value is a String, so whoever reads remaining time or stop counts must parse them
 * first.
 */
package com.norvimex.wuhubus.model.result;

public class BusInfoDetail {
    /**
     * 车牌
     */
    private String bus_no;
    /**
     * 剩余时间
     */
    private String runtime;
    /**
     * 站台id
     */
    private String station_id;
    /**
     * 车辆性质
     */
    private String bus_v;
    /**
     * 剩余停靠站数
     */
    private String next_distance;
    /**
     * 站点号码
     */
    private String station_no;
    /**
     * 下一站名
     */
    private String station_name;
    /**
     * 距离当前站多少米
     */
    private double m;

    public String getBus_no() {
        return bus_no;
    }

    public void setBus_no(String bus_no) {
        this.bus_no = bus_no;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public String getBus_v() {
        return bus_v;
    }

    public void setBus_v(String bus_v) {
        this.bus_v = bus_v;
    }

    public String getNext_distance() {
        return next_distance;
    }

    public void setNext_distance(String next_distance) {
        this.next_distance = next_distance;
    }

    public String getStation_no() {
        return station_no;
    }

    public void setStation_no(String station_no) {
        this.station_no = station_no;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    /**
     * Returns 0.0 when setM was never called, which cannot be told apart from a real distance of
     * zero.
     */
    public double getM() {
        return m;
    }

    public void setM(double m) {
        this.m = m;
    }

    /**
     * Prints all eight fields, quoting the strings but not m; an unset object gives bus_no='null'
     * and m=0.0 because string concatenation renders a null reference as the text null.
     */
    @Override
    public String toString() {
        return "BusInfoDetail{" +
                "bus_no='" + bus_no + '\'' +
                ", runtime='" + runtime + '\'' +
                ", station_id='" + station_id + '\'' +
                ", bus_v='" + bus_v + '\'' +
                ", next_distance='" + next_distance + '\'' +
                ", station_no='" + station_no + '\'' +
                ", station_name='" + station_name + '\'' +
                ", m=" + m +
                '}';
    }
}
