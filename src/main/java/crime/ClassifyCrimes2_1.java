/*
 * Tags each crime record with a crime category and a time-of-day bucket, using two string
 * classifiers that Spark calls as named SQL functions. main registers the wrappers and reads the
 * CSV with its header row. It then adds TypeOfCrime from "Crm Cd Desc" and TimeOfDay from "DATE
 * OCC", selects five columns through a temporary view, and writes them out as CSV.
 */
package crime;

import org.apache.spark.sql.Dataset;
import org.apache.spark.sql.Row;
import org.apache.spark.sql.SparkSession;
import org.apache.spark.sql.api.java.UDF1;
import org.apache.spark.sql.functions;
import org.apache.spark.sql.types.DataTypes;

public class ClassifyCrimes2_1 {

    /**
     * Keywords are checked in a fixed order against the lower-cased text, and the first match
     * wins, so "robbery with assault" yields "assault". "theft" also maps to "stolen" and
     * "defrauding" maps to "stealth". Null gives an empty string, and text with no keyword gives
     * "other".
     */
    public static String classifyCrime(String crimeDescription) {

        if (crimeDescription == null) {
            return "";
        }

        if (crimeDescription.toLowerCase().contains("assault")) {
            return "assault";
        } else if (crimeDescription.toLowerCase().contains("robbery")) {
            return "robbery";
        } else if (crimeDescription.toLowerCase().contains("arson")) {
            return "arson";
        } else if (crimeDescription.toLowerCase().contains("battery")) {
            return "battery";
        } else if (crimeDescription.toLowerCase().contains("stolen") || crimeDescription.toLowerCase().contains("theft")) {
            return "stolen";
        } else if (crimeDescription.toLowerCase().contains("abuse")) {
            return "abuse";
        } else if (crimeDescription.toLowerCase().contains("child pornography")) {
            return "child pornography";
        } else if (crimeDescription.toLowerCase().contains("defrauding") || crimeDescription.toLowerCase().contains("stealth")) {
            return "stealth";
        } else if (crimeDescription.toLowerCase().contains("vandalism")) {
            return "vandalism";
        } else {
            return "other";
        }
    }

    /**
     * Takes the clock part after the first space and joins its hour and minute into an HHMM
     * number, then buckets it: 501–1200 is morning, 1201–1700 afternoon, 1701–2200 evening, and
     * anything else night. For example, "x 13:45:00" gives 1345, which is AFTERNOON.
     */
    public static String classifyDateTime(String time) {

        if (time == null || time.equals("")) {
            return "";
        }

        if (time.equals("DATE OCC")) {
            return "Time of Day";
        }

        // A value with no space or no colon throws ArrayIndexOutOfBoundsException, and non-digit
        // hour or minute text throws NumberFormatException, which fails the Spark task.
        String timeString = time.split(" ")[1];
        String[] timeArray = timeString.split(":");
        timeString = timeArray[0] + timeArray[1];
        int timeInteger = Integer.parseInt(timeString);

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

    /**
     * Wraps classifyCrime as a one-argument Spark function; classifyDateTimeUDF below does the
     * same for classifyDateTime.
     */
    private static UDF1<String, String> classifyCrimeUDF = new UDF1<String, String>() {
        @Override
        public String call(String value) throws Exception {
            return classifyCrime(value);
        }
    };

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

        // Registration must come before the callUDF lookups by name, and StringType matches what
        // both classifiers return.
        spark.udf().register("classifyCrimeUDF", classifyCrimeUDF, DataTypes.StringType);
        spark.udf().register("classifyDateTimeUDF", classifyDateTimeUDF, DataTypes.StringType);

        Dataset<Row> df = spark.read()
                .option("header", "true")
                .option("delimiter", ",")
                .csv("/spark_in/crimes_data.csv");

        Dataset<Row> TypeOfCrimeDf = df.withColumn("TypeOfCrime", functions.callUDF("classifyCrimeUDF", functions.col("Crm Cd Desc")));
        Dataset<Row> TimeOfDayDf = TypeOfCrimeDf.withColumn("TimeOfDay", functions.callUDF("classifyDateTimeUDF", functions.col("DATE OCC")));

        TimeOfDayDf.createOrReplaceTempView("crimes");
        // Backticks are needed because the column names contain spaces; "AREA " keeps its trailing
        // space and must match the CSV header exactly.
        Dataset<Row> result = spark.sql("SELECT `crimes`.`AREA `, `crimes`.`AREA NAME`, `crimes`.`TypeOfCrime`, `crimes`.`TimeOfDay`, `crimes`.`Vict Sex` FROM crimes");

        // Overwrite mode replaces an existing output directory instead of failing.
        result.write()
                .mode("overwrite")
                .option("header", "true")
                .csv("/spark_out/crimes_output");

        result.show();

        spark.stop();

    }

}
