package zalvotia.net.cn.toothbrushlibrary.entity;

import java.io.Serializable;

/**
 * 一条历史记录：剩余条数及其工作数据
 */
public class HistoryData implements Serializable {
    private final int count;
    private final WorkData workData;

    public HistoryData(int count, WorkData workData) {
        this.count = count;
        this.workData = workData;
    }
}
