/*
 * Labels each collision record with a time-of-day bucket and writes the area, date and bucket
 * columns as CSV. The occurrence time is a plain HHMM number, so the classifier parses it whole.
 * main registers the classifier as a Spark function before applying it to the "Time Occurred"
 * column.
 */
package crime;

import org.apache.spark.sql.Dataset;
import org.apache.spark.sql.Row;
import org.apache.spark.sql.SparkSession;
import org.apache.spark.sql.api.java.UDF1;
import org.apache.spark.sql.functions;
import org.apache.spark.sql.types.DataTypes;

public class ClassifyCrimes2_3 {
    /**
     * Parses the whole value as an HHMM integer: "0930" gives 930, which is MORNING, and "2330"
     * gives 2330, which is NIGHT. Null or empty gives an empty string, and non-numeric text throws
     * NumberFormatException.
     */
    public static String classifyDateTime(String time) {

        if (time == null || time.equals("")) {
            return "";
        }

        if (time.equals("Time Occurred")) {
            return "Time of Day";
        }

        int timeInteger = Integer.parseInt(time);

        if (timeInteger > 500 && timeInteger <= 1200) {
            return "MORNING";
        } else if (timeInteger > 1200 && timeInteger <= 1700) {
            return "AFTERNOON";
        } else if (timeInteger > 1700 && timeInteger <= 2200) {
            return "EVENING";
        } else {
            return "NIGHT";
        }

    }

    private static UDF1<String, String> classifyDateTimeUDF = new UDF1<String, String>() {
        @Override
        public String call(String value) throws Exception {
            return classifyDateTime(value);
        }
    };

    public static void main(String[] args) {

        SparkSession spark = SparkSession.builder()
                .appName("ClassifyCrime")
                .getOrCreate();

        spark.udf().register("classifyDateTimeUDF", classifyDateTimeUDF, DataTypes.StringType);

        Dataset<Row> df = spark.read()
                .option("header", "true")
                .option("delimiter", ",")
                .csv("/spark_in/collisions_data.csv");

        Dataset<Row> TimeOfDayDf = df.withColumn("TimeOfDay", functions.callUDF("classifyDateTimeUDF", functions.col("Time Occurred")));

        TimeOfDayDf.createOrReplaceTempView("crimes");
        // Backticks quote column names that contain spaces; the view is named crimes even though
        // it holds collision data.
        Dataset<Row> result = spark.sql("SELECT `crimes`.`AREA ID`, `crimes`.`AREA NAME`, `crimes`.`Date Occurred`, `crimes`.`TimeOfDay` FROM crimes");

        result.write()
                .mode("overwrite")
                .option("header", "true")
                .csv("/spark_out/collisions_output");

        result.show();

        spark.stop();

    }
}
