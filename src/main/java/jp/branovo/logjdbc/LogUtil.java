/*
 * Copies a JDBC result set into a disconnected cached row set, logs its column names and every
 * row's values, and returns the rewound copy for further reading.
 */
package jp.branovo.logjdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import jp.branovo.slf4j.FileLogger;

import org.slf4j.Logger;

public class LogUtil {

    private static final Logger logger = FileLogger.getLogger(LogUtil.class);

    private LogUtil() {
    }

    /**
     * ログ出力
     * ※パラメータnullに注意を払うこと
     *
     * @param rs 出力対象の結果セット（処理後にクローズされる）
     * @return 先頭位置に戻した結果セットのコピー
     * @throws SQLException 結果セットの読み取りに失敗した場合
     */
    public static CachedRowSet dump(final ResultSet rs) throws SQLException {
        final CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
        // Closes the caller's result set right after populate reads it, while the copy stays
        // usable.
        try (rs) {
            crs.populate(rs);
        }
        crs.beforeFirst();

        int n = crs.getMetaData().getColumnCount();
        final String[] names = new String[n];
        logger.info("=====");
        for (int i = 1; i <= n; i++) {
            // JDBC columns start at 1, so column i is stored at names[i - 1].
            names[i - 1] = crs.getMetaData().getColumnName(i);
            logger.info(i + ":" + names[i - 1]);
        }
        while (crs.next()) {
            logger.info("-----");
            for (int i = 1; i <= n; i++) {
                logger.info(names[i - 1] + ":" + crs.getObject(i));
            }
        }
        logger.info("=====");
        // Rewinds because the row loop left the cursor after the last row.
        crs.beforeFirst();

        return crs;
    }
}
