/*
 * Checks LogUtil.dump on in-memory H2: the logged lines for two rows, closing of the source set, a
 * readable returned copy, and, on a failing read, an SQLException with the set still closed.
 */
package jp.branovo.logjdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.sql.rowset.CachedRowSet;

import org.junit.Test;

public class LogUtilTest {

    @Test
    public void dumpLogsEveryRowAndReturnsCopy() throws Exception {
        // Lazy execution has H2 compute rows while they are fetched, so the second query fails
        // inside dump rather than at executeQuery.
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:;LAZY_QUERY_EXECUTION=1")) {
            final PreparedStatement ps = con.prepareStatement(
                    "SELECT * FROM (VALUES (1, CAST(? AS VARCHAR)), (2, ?)) T(ID, NAME) ORDER BY ID");
            ps.setString(1, "a");
            ps.setString(2, null);
            final ResultSet rs = ps.executeQuery();
            final CachedRowSet crs = LogUtil.dump(rs);
            // Each log line is cut after its first " - ", leaving only the message text.
            assertEquals(Arrays.asList("=====", "1:ID", "2:NAME", "-----", "ID:1", "NAME:a",
                    "-----", "ID:2", "NAME:null", "====="),
                    Files.readAllLines(Paths.get("logjdbc.log")).stream()
                            .map(s -> s.substring(s.indexOf(" - ") + 3)).collect(Collectors.toList()));
            assertTrue(rs.isClosed());
            assertTrue(crs.next());
            assertEquals(1, crs.getInt("ID"));
            // SYSTEM_RANGE(-1, 1) yields -1, 0, 1; the row X = 0 divides by zero.
            final ResultSet bad = con.createStatement().executeQuery("SELECT 1 / X FROM SYSTEM_RANGE(-1, 1)");
            assertThrows(SQLException.class, () -> LogUtil.dump(bad));
            assertTrue(bad.isClosed());
        }
    }
}
