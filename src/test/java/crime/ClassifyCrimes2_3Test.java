/*
 * Runs the collision job and checks its time-of-day helper, which takes times as plain hour-minute
 * digits with no colon, such as 1201.
 */
package crime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class ClassifyCrimes2_3Test {

    @Test
    void mainLabelsEachCollisionWithTimeOfDay() throws Exception {
        ClassifyCrimes2_3.main(new String[0]);

        // Sorted order, as SparkOutput returns it; the two Central rows on one date differ only in
        // label.
        assertEquals(List.of(
                "01,Central,2019-08-24,AFTERNOON",
                "01,Central,2019-08-24,NIGHT",
                "06,Hollywood,2019-08-24,AFTERNOON",
                "06,Hollywood,2019-08-25,MORNING",
                "12,77th Street,2019-08-25,EVENING"), SparkOutput.rows("collisions_output"));
    }

    @Test
    void classifyDateTimeRangeBounds() {
        // Three-digit 500 reads as 5:00 and is still NIGHT; as with colon times, each boundary
        // stays in the earlier range.
        assertEquals("NIGHT", ClassifyCrimes2_3.classifyDateTime("500"));
        assertEquals("MORNING", ClassifyCrimes2_3.classifyDateTime("501"));
        assertEquals("MORNING", ClassifyCrimes2_3.classifyDateTime("1200"));
        assertEquals("AFTERNOON", ClassifyCrimes2_3.classifyDateTime("1201"));
        assertEquals("EVENING", ClassifyCrimes2_3.classifyDateTime("2200"));
        assertEquals("NIGHT", ClassifyCrimes2_3.classifyDateTime("2201"));
        // The header text maps to the column title.
        assertEquals("Time of Day", ClassifyCrimes2_3.classifyDateTime("Time Occurred"));
    }
}
