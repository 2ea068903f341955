/*
 * Counts collisions per occurrence date and time-of-day bucket and writes the counts as CSV. Each
 * record's "Time Occurred" value goes through an HHMM classifier registered as a Spark function,
 * and the rows are then grouped on date and bucket. The grouped result is queried back through a
 * temporary view before it is written and shown.
 */
package crime;

import org.apache.spark.sql.Dataset;
import org.apache.spark.sql.Row;
import org.apache.spark.sql.SparkSession;
import org.apache.spark.sql.api.java.UDF1;
import org.apache.spark.sql.functions;
import org.apache.spark.sql.types.DataTypes;

public class ClassifyCrimes2_4 {

   /**
    * Buckets an HHMM integer with the same bounds as the other classifiers: 1200 is still MORNING,
    * 1201 is AFTERNOON, and 2201 and 0–500 are NIGHT.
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
               .appName("2_4_GroupBy")
               .getOrCreate();

       spark.udf().register("classifyDateTimeUDF", classifyDateTimeUDF, DataTypes.StringType);

       Dataset<Row> df = spark.read()
               .option("header", "true")
               .option("delimiter", ",")
               .csv("/spark_in/collisions_data.csv");

       Dataset<Row> TimeOfDayDf = df.withColumn("TimeOfDay", functions.callUDF("classifyDateTimeUDF", functions.col("Time Occurred")));
       // count() adds a column named count holding the number of rows for each distinct date and
       // bucket pair; rows with an empty bucket form their own group.
       Dataset<Row> countDf = TimeOfDayDf.groupBy("Date Occurred", "TimeOfDay").count();

       countDf.createOrReplaceTempView("crimes");
       // Selects the count of collisions per date and time of day.
       Dataset<Row> result = spark.sql("SELECT * FROM crimes");

       result.write()
               .mode("overwrite")
               .option("header", "true")
               .csv("/spark_out/groupBy_output");

       result.show();

       spark.stop();

   }

}
