package com.galdador.ehealth.response;

import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportCaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The report list: the page's field configs, the unfinished reports (Table) and the finished ones
 * (Table1).
 */
public class ReportListResponse extends CommonResponse<ReportListResponse.ReportModel> {

    public static class ReportModel implements Serializable {
        private List<TFieldConfig> configs;
        private List<TReportCaseInfo> Table;
        private List<TReportCaseInfo> Table1;

        public List<TFieldConfig> getConfigs() {
            return configs;
        }

        public List<TReportCaseInfo> getTable() {
            return Table;
        }

        public List<TReportCaseInfo> getTable1() {
            return Table1;
        }
    }
}
