/*
 * Describes one bus line: its number and name, the first-service, stop and other time strings,
 * total length, end station names, and an ordered list of per-stop entries held in the nested
 * Stations class. Every scalar is kept as a String, so any arithmetic on times or lengths needs
 * parsing first. Each Stations entry records where a stop is, which line and direction it belongs
 * to, how many stops away it is and whether a vehicle is at it.
 */
package com.norvimex.wuhubus.model.result;

import java.util.List;

public class NeoLineDetail {
    /**
     * 首班车时间
     */
    private String start_time;

    /**
     * 发车站名
     */
    private String terminus_name;

    private String rtime;

    /**
     * 停靠时间
     */
    private String stop_time;

    /**
     * 总长度里程
     */
    private String rlen;
    /**
     * 线路号
     */
    private String line_no;
    /**
     * 线路名
     */
    private String line_name;
    /**
     * 终点站名
     */
    private String starting_name;

    /**
     * 站点信息列表
     */
    private List<Stations> data;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTerminus_name() {
        return terminus_name;
    }

    public void setTerminus_name(String terminus_name) {
        this.terminus_name = terminus_name;
    }

    public String getRtime() {
        return rtime;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getRlen() {
        return rlen;
    }

    public void setRlen(String rlen) {
        this.rlen = rlen;
    }

    public String getLine_no() {
        return line_no;
    }

    public void setLine_no(String line_no) {
        this.line_no = line_no;
    }

    public String getLine_name() {
        return line_name;
    }

    public void setLine_name(String line_name) {
        this.line_name = line_name;
    }

    public String getStarting_name() {
        return starting_name;
    }

    public void setStarting_name(String starting_name) {
        this.starting_name = starting_name;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object; it is null until setData is called.
     */
    public List<Stations> getData() {
        return data;
    }

    /**
     * Keeps the given list as is, without copying, so the caller and this object share it
     * afterwards.
     */
    public void setData(List<Stations> data) {
        this.data = data;
    }

    /**
     * The data part is printed through List.toString, which calls Stations.toString on each
     * element, giving data=[Stations{station_name='A', ...}]; a null list prints as data=null.
     */
    @Override
    public String toString() {
        return "NeoLineDetail{" +
                "start_time='" + start_time + '\'' +
                ", terminus_name='" + terminus_name + '\'' +
                ", rtime='" + rtime + '\'' +
                ", stop_time='" + stop_time + '\'' +
                ", rlen='" + rlen + '\'' +
                ", line_no='" + line_no + '\'' +
                ", line_name='" + line_name + '\'' +
                ", starting_name='" + starting_name + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Stations is a static nested class, so entries can be created without an enclosing
     * NeoLineDetail instance.
     */
    public static class Stations {
        /**
         * 站名
         */
        private String station_name;

        /**
         * 离当前站还有多少站所
         */
        private String next_distance;

        /**
         * 车到达此站所需时间, 如果为"n/a"就是没有车
         */
        private String info;

        /**
         * 此站是否有车
         */
        private Boolean has_car = false;

        /**
         * 站号
         */
        private String station_id;

        /**
         * 线路号
         */
        private String line_no;

        /**
         * 纬度
         */
        private String location_x;

        /**
         * 经度
         */
        private String location_y;

        /**
         * 站牌编号
         */
        private String station_no;

        /**
         * 车开往的方向
         */
        private String line_direct;

        /**
         * The value comes back exactly as set; callers must test the n/a case themselves, and
         * writing "n/a".equals(getInfo()) also avoids a NullPointerException when info is null.
         */
        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * has_car is a boxed Boolean that starts as false, but setHas_car(null) stores null, and
         * unboxing that result in a condition would throw NullPointerException.
         */
        public Boolean getHas_car() {
            return has_car;
        }

        public void setHas_car(Boolean has_car) {
            this.has_car = has_car;
        }

        public String getStation_name() {
            return station_name;
        }

        public void setStation_name(String station_name) {
            this.station_name = station_name;
        }

        public String getNext_distance() {
            return next_distance;
        }

        public void setNext_distance(String next_distance) {
            this.next_distance = next_distance;
        }

        public String getStation_id() {
            return station_id;
        }

        public void setStation_id(String station_id) {
            this.station_id = station_id;
        }

        public String getLine_no() {
            return line_no;
        }

        public void setLine_no(String line_no) {
            this.line_no = line_no;
        }

        /**
         * location_x and location_y are plain strings, so coordinates need parsing before any
         * distance calculation; an empty or malformed value fails at that parse, not when it is
         * set here.
         */
        public String getLocation_x() {
            return location_x;
        }

        public void setLocation_x(String location_x) {
            this.location_x = location_x;
        }

        public String getLocation_y() {
            return location_y;
        }

        public void setLocation_y(String location_y) {
            this.location_y = location_y;
        }

        public String getStation_no() {
            return station_no;
        }

        public void setStation_no(String station_no) {
            this.station_no = station_no;
        }

        public String getLine_direct() {
            return line_direct;
        }

        public void setLine_direct(String line_direct) {
            this.line_direct = line_direct;
        }

        /**
         * Lists eight of the ten fields; info and has_car are not printed, so a printed entry
         * shows neither arrival time nor vehicle presence.
         */
        @Override
        public String toString() {
            return "Stations{" +
                    "station_name='" + station_name + '\'' +
                    ", next_distance='" + next_distance + '\'' +
                    ", station_id='" + station_id + '\'' +
                    ", line_no='" + line_no + '\'' +
                    ", location_x='" + location_x + '\'' +
                    ", location_y='" + location_y + '\'' +
                    ", station_no='" + station_no + '\'' +
                    ", line_direct='" + line_direct + '\'' +
                    '}';
        }
    }
}
