package app.core;

/**
 * Results come only between start and stop.
 */
public interface ResultSource2 {
   Flow2 getResult();

   void start();

   void stop();
}
