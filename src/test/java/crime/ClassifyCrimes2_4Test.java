/*
 * Runs the grouping job and checks its counts per date and time of day, read back sorted.
 */
package crime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class ClassifyCrimes2_4Test {

    @Test
    void mainCountsCollisionsPerDateAndTimeOfDay() throws Exception {
        ClassifyCrimes2_4.main(new String[0]);

        // Totals tally the five rows ClassifyCrimes2_3Test expects, such as its two first-date
        // AFTERNOON rows.
        assertEquals(List.of(
                "2019-08-24,AFTERNOON,2",
                "2019-08-24,NIGHT,1",
                "2019-08-25,EVENING,1",
                "2019-08-25,MORNING,1"), SparkOutput.rows("groupBy_output"));
    }
}
