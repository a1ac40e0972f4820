/*
 * Two parallel lists sit in DataDTO: be_good holds the specialities and field holds the fields,
 * each entry being an int id and a title. BeGoodDTO and FieldDTO have the same shape but are
 * separate types, so one list cannot be passed where the other is expected.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of getFieldList: the fields and specialities a host may choose.
 */
public class FieldListBean {
    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Either list is null if the reply leaves it out, so callers must check before iterating.
         */
        private List<BeGoodDTO> be_good;
        private List<FieldDTO> field;

        public List<BeGoodDTO> getBe_good() {
            return be_good;
        }

        public List<FieldDTO> getField() {
            return field;
        }

        public static class BeGoodDTO {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class FieldDTO {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
