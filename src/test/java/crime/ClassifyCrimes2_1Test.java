/*
 * Runs the crime job end to end, then checks its two labelling helpers directly; job output is
 * read back without headers and sorted through SparkOutput.
 */
package crime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class ClassifyCrimes2_1Test {

    @Test
    void mainLabelsEachCrimeWithTypeAndTimeOfDay() throws Exception {
        ClassifyCrimes2_1.main(new String[0]);

        // Listed in sorted order to match SparkOutput; empty type and time labels come out as
        // quoted empty strings.
        assertEquals(List.of(
                "01,Central,assault,MORNING,M",
                "01,Central,robbery,AFTERNOON,F",
                "03,Southwest,other,NIGHT,X",
                "03,Southwest,stolen,EVENING,F",
                "07,Wilshire,\"\",\"\",M"), SparkOutput.rows("crimes_output"));
    }

    @Test
    void classifyCrimeTakesTheFirstMatch() {
        // Both words occur, so assault winning shows its check comes first.
        assertEquals("assault", ClassifyCrimes2_1.classifyCrime("Robbery after Assault"));
        assertEquals("stealth", ClassifyCrimes2_1.classifyCrime("DEFRAUDING INNKEEPER"));
        // Null gives an empty label.
        assertEquals("", ClassifyCrimes2_1.classifyCrime(null));
    }

    @Test
    void classifyDateTimeRangeBounds() {
        // Each boundary minute stays in the earlier range.
        assertEquals("NIGHT", ClassifyCrimes2_1.classifyDateTime("01/08/2020 05:00:00"));
        assertEquals("MORNING", ClassifyCrimes2_1.classifyDateTime("01/08/2020 05:01:00"));
        assertEquals("MORNING", ClassifyCrimes2_1.classifyDateTime("01/08/2020 12:00:00"));
        assertEquals("AFTERNOON", ClassifyCrimes2_1.classifyDateTime("01/08/2020 12:01:00"));
        assertEquals("EVENING", ClassifyCrimes2_1.classifyDateTime("01/08/2020 22:00:00"));
        assertEquals("NIGHT", ClassifyCrimes2_1.classifyDateTime("01/08/2020 22:01:00"));
        // A header cell maps to the column title.
        assertEquals("Time of Day", ClassifyCrimes2_1.classifyDateTime("DATE OCC"));
    }
}
