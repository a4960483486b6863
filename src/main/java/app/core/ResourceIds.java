package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Holder of public static int and int[] fields with no instance members. Being abstract, it is
 * never instantiated; it is only read through its static fields. Java initializes the class before
 * the first static field access, so callers outside it see the values set in the static block
 * below, never the default 0 or null.
 */
public abstract class ResourceIds {
   /**
    * Every int field here is set in the static block to a value from 0 to 64. Many share a value
    * (attrIdE, attrIdG2, attrIdG4 and attrIdJ1 are all 0), so two equal values do not mean the
    * same thing. Where one is used as a position into an array below, it must be less than that
    * array's length or the read throws ArrayIndexOutOfBoundsException.
    */
   public static int attrIdA0;
   public static int attrIdA1;
   public static int attrIdA2;
   public static int attrIdA5;
   public static int attrIdA6;
   public static int attrIdB0;
   public static int attrIdB1;
   public static int attrIdB2;
   public static int attrIdB5;
   public static int attrIdB6;
   public static int attrIdC0;
   public static int attrIdC1;
   public static int attrIdC2;
   public static int attrIdC5;
   public static int attrIdC6;
   public static int attrIdD0;
   public static int attrIdD1;
   public static int attrIdD2;
   public static int attrIdD5;
   public static int attrIdD6;
   public static int attrIdE;
   public static int attrIdE0;
   public static int attrIdE1;
   public static int attrIdE2;
   public static int attrIdE5;
   public static int attrIdE6;
   public static int attrIdF;
   public static int attrIdF0;
   public static int attrIdF1;
   public static int attrIdF5;
   public static int attrIdF6;
   public static int attrIdG;
   public static int attrIdG0;
   public static int attrIdG1;
   public static int attrIdG2;
   public static int attrIdG4;
   public static int attrIdG5;
   public static int attrIdG6;
   public static int attrIdH;
   public static int attrIdH0;
   public static int attrIdH1;
   public static int attrIdH2;
   public static int attrIdH4;
   public static int attrIdH5;
   public static int attrIdH6;
   public static int attrIdI;
   public static int attrIdI0;
   public static int attrIdI2;
   public static int attrIdI4;
   public static int attrIdI5;
   public static int attrIdJ;
   public static int attrIdJ0;
   public static int attrIdJ1;
   public static int attrIdJ4;
   public static int attrIdJ5;
   public static int attrIdJ6;
   public static int attrIdK;
   public static int attrIdK0;
   public static int attrIdK2;
   public static int attrIdK4;
   public static int attrIdK5;
   public static int attrIdK6;
   public static int attrIdL;
   public static int attrIdL0;
   public static int attrIdL1;
   public static int attrIdL2;
   public static int attrIdL4;
   public static int attrIdL5;
   public static int attrIdL6;
   public static int attrIdM;
   public static int attrIdM1;
   public static int attrIdM2;
   public static int attrIdM4;
   public static int attrIdM5;
   public static int attrIdN;
   public static int attrIdN0;
   public static int attrIdN2;
   public static int attrIdN4;
   public static int attrIdN5;
   public static int attrIdO;
   public static int attrIdO0;
   public static int attrIdO2;
   public static int attrIdO4;
   public static int attrIdO5;
   public static int attrIdP;
   public static int attrIdP0;
   public static int attrIdP2;
   public static int attrIdP4;
   public static int attrIdP5;
   public static int attrIdQ;
   public static int attrIdQ0;
   public static int attrIdQ1;
   public static int attrIdQ2;
   public static int attrIdQ4;
   public static int attrIdQ5;
   public static int attrIdR;
   public static int attrIdR0;
   public static int attrIdR1;
   public static int attrIdR2;
   public static int attrIdR4;
   public static int attrIdR5;
   public static int attrIdS;
   public static int attrIdS0;
   public static int attrIdS1;
   public static int attrIdS3;
   public static int attrIdS4;
   public static int attrIdS5;
   public static int attrIdT;
   public static int attrIdT0;
   public static int attrIdT2;
   public static int attrIdT4;
   public static int attrIdT5;
   public static int attrIdU;
   public static int attrIdU2;
   public static int attrIdU4;
   public static int attrIdU5;
   public static int attrIdV2;
   public static int attrIdV4;
   public static int attrIdV5;
   public static int attrIdW0;
   public static int attrIdW2;
   public static int attrIdW4;
   public static int attrIdW5;
   public static int attrIdX0;
   public static int attrIdX2;
   public static int attrIdX4;
   public static int attrIdX5;
   public static int attrIdY;
   public static int attrIdY2;
   public static int attrIdY3;
   public static int attrIdY4;
   public static int attrIdY5;
   public static int attrIdZ;
   public static int attrIdZ0;
   public static int attrIdZ2;
   public static int attrIdZ4;
   public static int attrIdZ5;
   public static int attrIdLa0;
   public static int attrIdLa1;
   public static int attrIdLa3;
   public static int attrIdLa5;
   public static int attrIdLa6;
   public static int attrIdLb0;
   public static int attrIdLb1;
   public static int attrIdLb3;
   public static int attrIdLb4;
   public static int attrIdLb5;
   public static int attrIdLb6;
   public static int attrIdLc0;
   public static int attrIdLc3;
   public static int attrIdLc4;
   public static int attrIdLc5;
   public static int attrIdLc6;
   public static int attrIdLd0;
   public static int attrIdLd4;
   public static int attrIdLd5;
   public static int attrIdLd6;
   public static int attrIdLe0;
   public static int attrIdLe4;
   public static int attrIdLe5;
   public static int attrIdLe6;
   public static int attrIdLf0;
   public static int attrIdLf3;
   public static int attrIdLf4;
   public static int attrIdLf5;
   public static int attrIdLf6;
   public static int attrIdLg0;
   public static int attrIdLg3;
   public static int attrIdLg4;
   public static int attrIdLg6;
   public static int attrIdLh0;
   public static int attrIdLh4;
   public static int attrIdLh5;
   public static int attrIdLh6;
   public static int attrIdLi0;
   public static int attrIdLi3;
   public static int attrIdLi4;
   public static int attrIdLi5;
   public static int attrIdLi6;
   public static int attrIdLj0;
   public static int attrIdLj3;
   public static int attrIdLj4;
   public static int attrIdLj5;
   public static int attrIdLj6;
   public static int attrIdLk0;
   public static int attrIdLk2;
   public static int attrIdLk4;
   public static int attrIdLk5;
   public static int attrIdLk6;
   public static int attrIdLl0;
   public static int attrIdLl3;
   public static int attrIdLl5;
   public static int attrIdLl6;
   public static int attrIdLm0;
   public static int attrIdLm2;
   public static int attrIdLm3;
   public static int attrIdLm5;
   public static int attrIdLm6;
   public static int attrIdLn0;
   public static int attrIdLn2;
   public static int attrIdLn5;
   public static int attrIdLn6;
   public static int attrIdLo0;
   public static int attrIdLo2;
   public static int attrIdLo3;
   public static int attrIdLo5;
   public static int attrIdLo6;
   public static int attrIdLp0;
   public static int attrIdLp2;
   public static int attrIdLp3;
   public static int attrIdLp4;
   public static int attrIdLp5;
   public static int attrIdLp6;
   public static int attrIdLq0;
   public static int attrIdLq1;
   public static int attrIdLq2;
   public static int attrIdLq3;
   public static int attrIdLq4;
   public static int attrIdLq5;
   public static int attrIdLq6;
   public static int attrIdLr0;
   public static int attrIdLr1;
   public static int attrIdLr2;
   public static int attrIdLr4;
   public static int attrIdLr5;
   public static int attrIdLr6;
   public static int attrIdLs0;
   public static int attrIdLs2;
   public static int attrIdLs3;
   public static int attrIdLs4;
   public static int attrIdLs5;
   public static int attrIdLs6;
   public static int attrIdLt;
   public static int attrIdLt0;
   public static int attrIdLt1;
   public static int attrIdLt2;
   public static int attrIdLt3;
   public static int attrIdLt4;
   public static int attrIdLt5;
   public static int attrIdLt6;
   public static int attrIdLu;
   public static int attrIdLu0;
   public static int attrIdLu1;
   public static int attrIdLu2;
   public static int attrIdLu3;
   public static int attrIdLu4;
   public static int attrIdLu6;
   public static int attrIdLv;
   public static int attrIdLv0;
   public static int attrIdLv1;
   public static int attrIdLv2;
   public static int attrIdLv4;
   public static int attrIdLv5;
   public static int attrIdLv6;
   public static int attrIdLw;
   public static int attrIdLw0;
   public static int attrIdLw1;
   public static int attrIdLw2;
   public static int attrIdLw4;
   public static int attrIdLw6;
   public static int attrIdLx;
   public static int attrIdLx0;
   public static int attrIdLx1;
   public static int attrIdLx2;
   public static int attrIdLx3;
   public static int attrIdLx5;
   public static int attrIdLx6;
   public static int attrIdLy;
   public static int attrIdLy0;
   public static int attrIdLy1;
   public static int attrIdLy2;
   public static int attrIdLy3;
   public static int attrIdLy5;
   public static int attrIdLy6;
   public static int attrIdLz;
   public static int attrIdLz0;
   public static int attrIdLz1;
   public static int attrIdLz2;
   public static int attrIdLz3;
   public static int attrIdLz5;
   public static int attrIdLz6;
   /**
    * Every array assigned below lists its values in strictly ascending order. A position into an
    * array stays correct only while the entries before it are unchanged. Inserting one value
    * shifts every later entry up by one place. The arrays are mutable and public, so writing an
    * element changes it for every reader of that field.
    */
   public static int[] styleableA;
   public static int[] styleableB;
   public static int[] styleableC;
   public static int[] styleableD;
   public static int[] styleableE;
   public static int[] styleableF;
   public static int[] styleableG;
   public static int[] styleableH;
   public static int[] styleableI;
   public static int[] styleableJ;
   public static int[] styleableK;
   public static int[] styleableL;
   public static int[] styleableM;
   public static int[] styleableN;
   public static int[] styleableO;
   public static int[] styleableP;
   public static int[] styleableQ;
   public static int[] styleableR;
   public static int[] styleableS;
   public static int[] styleableUA;
   public static int[] styleableUB;
   public static int[] styleableUC;
   public static int[] styleableUD;
   public static int[] styleableUV;
   public static int[] styleableUW;
   public static int[] styleableUX;
   public static int[] styleableM0;
   public static int[] styleableU0;
   public static int[] styleableV0;
   public static int[] styleableY0;
   public static int[] styleableC1;
   public static int[] styleableD1;
   public static int[] styleableE1;
   public static int[] styleableF1;
   public static int[] styleableG1;
   public static int[] styleableH1;
   public static int[] styleableI1;
   public static int[] styleableJ1;
   public static int[] styleableK1;
   public static int[] styleableL1;
   public static int[] styleableM1;
   public static int[] styleableN1;
   public static int[] styleableO1;
   public static int[] styleableP1;
   public static int[] styleableS1;
   public static int[] styleableI1b;
   public static int[] styleableK1b;
   public static int[] styleableN1b;
   public static int[] styleableO1b;
   public static int[] styleableP1b;
   public static int[] styleableT1;
   public static int[] styleableU1;
   public static int[] styleableV1;
   public static int[] styleableW1;
   public static int[] styleableX1;
   public static int[] styleableY1;
   public static int[] styleableZ1;
   public static int[] styleableA2;
   public static int[] styleableB2;
   public static int[] styleableC2;
   public static int[] styleableD2;
   public static int[] styleableE2;
   public static int[] styleableF2;
   public static int[] styleableG2;
   public static int[] styleableH2;
   public static int[] styleableI2;
   public static int[] styleableJ2;
   public static int[] styleableL2;
   public static int[] styleableF2b;
   public static int[] styleableJ2b;
   public static int[] styleableS2;
   public static int[] styleableD3;
   public static int[] styleableE3;
   public static int[] styleableH3;
   public static int[] styleableK3;
   public static int[] styleableN3;
   public static int[] styleableR3;
   public static int[] styleableV3;
   public static int[] styleableW3;
   public static int[] styleableA3;
   public static int[] styleableB3;
   public static int[] styleableC3;
   public static int[] styleableD3b;
   public static int[] styleableE3b;
   public static int[] styleableF3;
   public static int[] styleableG3;
   public static int[] styleableH3b;
   public static int[] styleableI3;
   public static int[] styleableJ3;
   public static int[] styleableK3b;
   public static int[] styleableL3;
   public static int[] styleableM3;
   public static int[] styleableN3b;
   public static int[] styleableO3;
   public static int[] styleableP3;
   public static int[] styleableQ3;
   public static int[] styleableR3b;
   public static int[] styleableT3;
   public static int[] styleableU3;
   public static int[] styleableV3b;
   public static int[] styleableW3b;
   public static int[] styleableX3;
   public static int[] styleableZ3;
   public static int[] styleableA4;
   public static int[] styleableL4;
   public static int[] styleableM4;
   public static int[] styleableN4;
   public static int[] styleableO4;
   public static int[] styleableX4;
   public static int[] styleableY4;
   public static int[] styleableZ4;
   public static int[] styleableA4b;
   public static int[] styleableB4;
   public static int[] styleableC4;
   public static int[] styleableD4;
   public static int[] styleableE4;
   public static int[] styleableF4;
   public static int[] styleableG5;
   public static int[] styleableU5;
   public static int[] styleableW5;
   public static int[] styleableI6;
   public static int[] styleableM6;
   public static int[] styleableN6;
   public static int[] styleableO6;
   public static int[] styleableP6;
   public static int[] styleableQ6;
   public static int[] styleableR6;
   public static int[] styleableS6;
   public static int[] styleableT6;
   public static int[] styleableU6;

   static {
      // Runs once, when the class is initialized. No assignment here reads another field, so the
      // order of the assignments does not change any result. The one exception is the local attrs,
      // which must be assigned before the field that takes it.
      attrIdA0 = 29;
      attrIdA1 = 7;
      attrIdA2 = 14;
      attrIdA5 = 3;
      attrIdA6 = 57;
      attrIdB0 = 30;
      attrIdB1 = 8;
      attrIdB2 = 15;
      attrIdB5 = 4;
      attrIdB6 = 58;
      attrIdC0 = 31;
      attrIdC1 = 9;
      attrIdC2 = 16;
      attrIdC5 = 5;
      attrIdC6 = 59;
      attrIdD0 = 32;
      attrIdD1 = 10;
      attrIdD2 = 19;
      attrIdD5 = 6;
      attrIdD6 = 60;
      // A 0 here is a real position, the first entry, not a marker for "unset". If an assignment
      // were left out, the field would also read as 0 through the int default. A missing value
      // could not be told from a deliberate first position.
      attrIdE = 0;
      attrIdE0 = 33;
      attrIdE1 = 11;
      attrIdE2 = 20;
      attrIdE5 = 7;
      attrIdE6 = 61;
      attrIdF = 1;
      attrIdF0 = 34;
      attrIdF1 = 12;
      attrIdF5 = 8;
      attrIdF6 = 62;
      attrIdG = 2;
      attrIdG0 = 35;
      attrIdG1 = 15;
      attrIdG2 = 0;
      // Same value as attrIdG2 just above. The two fields can name position 0 of different arrays,
      // so they are not interchangeable.
      attrIdG4 = 0;
      attrIdG5 = 9;
      attrIdG6 = 63;
      attrIdH = 3;
      attrIdH0 = 36;
      attrIdH1 = 16;
      attrIdH2 = 1;
      attrIdH4 = 1;
      attrIdH5 = 10;
      // This is the largest index value, 64. Any array it is used with needs at least 65 entries.
      // Among the arrays below, only styleableR (127), styleableG1 (123), styleableJ1 (121),
      // styleableH1 (114), styleableC2 (75) and styleableW5 (65) are that long. For styleableW5,
      // 64 is exactly the last position.
      attrIdH6 = 64;
      attrIdI = 4;
      attrIdI0 = 37;
      attrIdI2 = 2;
      attrIdI4 = 2;
      attrIdI5 = 11;
      attrIdJ = 5;
      attrIdJ0 = 39;
      attrIdJ1 = 0;
      attrIdJ4 = 3;
      attrIdJ5 = 12;
      attrIdJ6 = 0;
      attrIdK = 6;
      attrIdK0 = 40;
      attrIdK2 = 1;
      attrIdK4 = 4;
      attrIdK5 = 13;
      attrIdK6 = 1;
      attrIdL = 7;
      attrIdL0 = 41;
      attrIdL1 = 0;
      attrIdL2 = 2;
      attrIdL4 = 5;
      attrIdL5 = 14;
      attrIdL6 = 2;
      attrIdM = 8;
      attrIdM1 = 1;
      attrIdM2 = 3;
      attrIdM4 = 6;
      attrIdM5 = 15;
      attrIdN = 9;
      attrIdN0 = 0;
      attrIdN2 = 4;
      attrIdN4 = 7;
      attrIdN5 = 16;
      attrIdO = 10;
      attrIdO0 = 1;
      attrIdO2 = 6;
      attrIdO4 = 8;
      attrIdO5 = 17;
      attrIdP = 11;
      attrIdP0 = 2;
      attrIdP2 = 7;
      attrIdP4 = 9;
      attrIdP5 = 18;
      attrIdQ = 12;
      attrIdQ0 = 3;
      attrIdQ1 = 0;
      attrIdQ2 = 8;
      attrIdQ4 = 10;
      attrIdQ5 = 19;
      attrIdR = 13;
      attrIdR0 = 4;
      attrIdR1 = 1;
      attrIdR2 = 9;
      attrIdR4 = 11;
      attrIdR5 = 20;
      attrIdS = 14;
      attrIdS0 = 5;
      attrIdS1 = 2;
      attrIdS3 = 0;
      attrIdS4 = 12;
      attrIdS5 = 21;
      attrIdT = 15;
      attrIdT0 = 6;
      attrIdT2 = 0;
      attrIdT4 = 13;
      attrIdT5 = 22;
      attrIdU = 16;
      attrIdU2 = 1;
      attrIdU4 = 14;
      attrIdU5 = 23;
      attrIdV2 = 2;
      attrIdV4 = 15;
      attrIdV5 = 24;
      attrIdW0 = 0;
      attrIdW2 = 3;
      attrIdW4 = 16;
      attrIdW5 = 25;
      attrIdX0 = 1;
      attrIdX2 = 4;
      attrIdX4 = 17;
      attrIdX5 = 26;
      attrIdY = 0;
      attrIdY2 = 5;
      attrIdY3 = 0;
      attrIdY4 = 18;
      attrIdY5 = 27;
      attrIdZ = 1;
      attrIdZ0 = 0;
      attrIdZ2 = 6;
      attrIdZ4 = 19;
      attrIdZ5 = 28;
      attrIdLa0 = 3;
      attrIdLa1 = 1;
      attrIdLa3 = 7;
      attrIdLa5 = 20;
      attrIdLa6 = 29;
      attrIdLb0 = 4;
      attrIdLb1 = 2;
      attrIdLb3 = 8;
      attrIdLb4 = 0;
      attrIdLb5 = 21;
      attrIdLb6 = 30;
      attrIdLc0 = 5;
      attrIdLc3 = 9;
      attrIdLc4 = 1;
      attrIdLc5 = 22;
      attrIdLc6 = 31;
      attrIdLd0 = 6;
      attrIdLd4 = 2;
      attrIdLd5 = 23;
      attrIdLd6 = 32;
      attrIdLe0 = 7;
      attrIdLe4 = 3;
      attrIdLe5 = 24;
      attrIdLe6 = 33;
      attrIdLf0 = 8;
      attrIdLf3 = 0;
      attrIdLf4 = 4;
      attrIdLf5 = 25;
      attrIdLf6 = 34;
      attrIdLg0 = 9;
      attrIdLg3 = 1;
      attrIdLg4 = 5;
      attrIdLg6 = 35;
      attrIdLh0 = 10;
      attrIdLh4 = 6;
      attrIdLh5 = 0;
      attrIdLh6 = 36;
      attrIdLi0 = 11;
      attrIdLi3 = 0;
      attrIdLi4 = 7;
      attrIdLi5 = 1;
      attrIdLi6 = 37;
      attrIdLj0 = 12;
      attrIdLj3 = 1;
      attrIdLj4 = 8;
      attrIdLj5 = 2;
      attrIdLj6 = 38;
      attrIdLk0 = 13;
      attrIdLk2 = 0;
      attrIdLk4 = 9;
      attrIdLk5 = 3;
      attrIdLk6 = 39;
      attrIdLl0 = 14;
      attrIdLl3 = 0;
      attrIdLl5 = 4;
      attrIdLl6 = 40;
      attrIdLm0 = 15;
      attrIdLm2 = 0;
      attrIdLm3 = 1;
      attrIdLm5 = 5;
      attrIdLm6 = 41;
      attrIdLn0 = 16;
      attrIdLn2 = 1;
      attrIdLn5 = 6;
      attrIdLn6 = 42;
      attrIdLo0 = 17;
      attrIdLo2 = 2;
      attrIdLo3 = 0;
      attrIdLo5 = 7;
      attrIdLo6 = 43;
      attrIdLp0 = 18;
      attrIdLp2 = 3;
      attrIdLp3 = 1;
      attrIdLp4 = 0;
      attrIdLp5 = 8;
      attrIdLp6 = 44;
      attrIdLq0 = 19;
      attrIdLq1 = 0;
      attrIdLq2 = 4;
      attrIdLq3 = 2;
      attrIdLq4 = 1;
      attrIdLq5 = 9;
      attrIdLq6 = 45;
      attrIdLr0 = 20;
      attrIdLr1 = 1;
      attrIdLr2 = 5;
      attrIdLr4 = 2;
      attrIdLr5 = 10;
      attrIdLr6 = 46;
      attrIdLs0 = 21;
      attrIdLs2 = 6;
      attrIdLs3 = 0;
      attrIdLs4 = 3;
      attrIdLs5 = 12;
      attrIdLs6 = 47;
      attrIdLt = 0;
      attrIdLt0 = 22;
      attrIdLt1 = 0;
      attrIdLt2 = 7;
      attrIdLt3 = 1;
      attrIdLt4 = 4;
      attrIdLt5 = 14;
      attrIdLt6 = 48;
      attrIdLu = 1;
      attrIdLu0 = 23;
      attrIdLu1 = 1;
      attrIdLu2 = 8;
      attrIdLu3 = 2;
      attrIdLu4 = 5;
      attrIdLu6 = 49;
      attrIdLv = 2;
      attrIdLv0 = 24;
      attrIdLv1 = 2;
      attrIdLv2 = 9;
      attrIdLv4 = 6;
      attrIdLv5 = 0;
      attrIdLv6 = 50;
      attrIdLw = 3;
      attrIdLw0 = 25;
      attrIdLw1 = 3;
      attrIdLw2 = 10;
      attrIdLw4 = 7;
      attrIdLw6 = 51;
      attrIdLx = 4;
      attrIdLx0 = 26;
      attrIdLx1 = 4;
      attrIdLx2 = 11;
      attrIdLx3 = 0;
      attrIdLx5 = 0;
      attrIdLx6 = 52;
      attrIdLy = 5;
      attrIdLy0 = 27;
      attrIdLy1 = 5;
      attrIdLy2 = 12;
      attrIdLy3 = 1;
      attrIdLy5 = 1;
      attrIdLy6 = 53;
      attrIdLz = 6;
      attrIdLz0 = 28;
      attrIdLz1 = 6;
      attrIdLz2 = 13;
      attrIdLz3 = 2;
      attrIdLz5 = 2;
      attrIdLz6 = 54;
      // This array has 29 entries, positions 0 to 28. It is built in a local first, and styleableA
      // below takes a reference to this same array object.
      int[] attrs = new int[]{2130968653, 2130968660, 2130968661, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840,
         2130968878, 2130968907, 2130968908, 2130968936, 2130969040, 2130969047, 2130969053, 2130969054, 2130969057, 2130969077, 2130969114, 2130969241,
         2130969335, 2130969398, 2130969421, 2130969422, 2130969549, 2130969553, 2130969666, 2130969678};
      // styleableA now refers to the array built above, not to the variable. The reassignment of
      // attrs further down binds the local to a new array and leaves styleableA pointing at this
      // one. Writing into attrs' elements before that reassignment would have changed styleableA
      // too.
      styleableA = attrs;
      // A one-element array, so only position 0 is valid. styleableC below and several later
      // single-value arrays follow the same rule.
      styleableB = new int[]{16842931};
      styleableC = new int[]{16843071};
      // An empty, non-null array. A loop over it runs zero times. Reading any position, even 0,
      // throws ArrayIndexOutOfBoundsException. Callers can take its length without a null check.
      styleableD = new int[0];
      // Shares its first two values with styleableA, at the same positions 0 and 1, and then
      // diverges. Position 2 here is 2130968793, while in styleableA it is 2130968661. This is a
      // new array object, so styleableA is untouched by this line.
      attrs = new int[]{2130968653, 2130968660, 2130968793, 2130969040, 2130969553, 2130969678};
      // Takes the second array from the reused local. styleableA and styleableE end up as two
      // separate objects.
      styleableE = attrs;
      styleableF = new int[]{2130968963, 2130969091};
      styleableG = new int[]{16842994, 2130968710, 2130968711, 2130969229, 2130969230, 2130969329, 2130969497, 2130969499};
      // Same six values in the same order as styleableZ4 further down, but a different object. The
      // two compare unequal with == and equal with Arrays.equals. Writing into one leaves the
      // other unchanged.
      styleableH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
      styleableI = new int[]{16842960, 16843161};
      styleableJ = new int[]{16843161, 16843849, 16843850, 16843851};
      // The value 2130968936 sits at position 3 here but at position 12 in styleableA. A position
      // belongs to one array only and cannot be reused for another array holding the same value.
      styleableK = new int[]{16842964, 16843919, 16844096, 2130968936, 2130968965, 2130969219, 2130969220, 2130969542};
      styleableL = new int[]{2130969535, 2130969536, 2130969539, 2130969540};
      styleableM = new int[]{2130969216, 2130969217};
      styleableN = new int[]{16843033, 2130969525, 2130969664, 2130969665};
      styleableO = new int[]{16843074, 2130969660, 2130969661, 2130969662};
      styleableP = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
      // 22 entries, positions 0 to 21. The first entry, 16842804, also opens styleableP,
      // styleableUX, styleableI6 and styleableN6.
      styleableQ = new int[]{
         16842804,
         2130968647,
         2130968648,
         2130968649,
         2130968650,
         2130968651,
         2130968917,
         2130968918,
         2130968919,
         2130968920,
         2130968922,
         2130968923,
         2130968924,
         2130968925,
         2130968939,
         2130968993,
         2130969017,
         2130969026,
         2130969138,
         2130969222,
         2130969602,
         2130969636
      };
      // The longest array here, 127 entries at positions 0 to 126. Its first two entries are from
      // the smaller band of values and the rest are from the larger band. Ascending order keeps
      // all smaller-band values in front.
      styleableR = new int[]{
         16842839,
         16842926,
         2130968579,
         2130968580,
         2130968581,
         2130968582,
         2130968583,
         2130968584,
         2130968585,
         2130968586,
         2130968587,
         2130968588,
         2130968589,
         2130968590,
         2130968591,
         2130968593,
         2130968594,
         2130968595,
         2130968596,
         2130968597,
         2130968598,
         2130968599,
         2130968600,
         2130968601,
         2130968602,
         2130968603,
         2130968604,
         2130968605,
         2130968606,
         2130968607,
         2130968608,
         2130968609,
         2130968610,
         2130968611,
         2130968616,
         2130968619,
         2130968620,
         2130968621,
         2130968622,
         2130968645,
         2130968686,
         2130968703,
         2130968704,
         2130968705,
         2130968706,
         2130968707,
         2130968713,
         2130968714,
         2130968741,
         2130968750,
         2130968801,
         2130968802,
         2130968803,
         2130968804,
         2130968805,
         2130968806,
         2130968807,
         2130968814,
         2130968815,
         2130968822,
         2130968850,
         2130968898,
         2130968903,
         2130968904,
         2130968909,
         2130968911,
         2130968928,
         2130968929,
         2130968932,
         2130968933,
         2130968935,
         2130969053,
         2130969071,
         2130969225,
         2130969226,
         2130969227,
         2130969228,
         2130969231,
         2130969232,
         2130969233,
         2130969234,
         2130969235,
         2130969236,
         2130969237,
         2130969238,
         2130969239,
         2130969366,
         2130969367,
         2130969368,
         2130969397,
         2130969399,
         2130969430,
         2130969433,
         2130969434,
         2130969435,
         2130969462,
         2130969467,
         2130969469,
         2130969470,
         2130969510,
         2130969511,
         2130969565,
         2130969613,
         2130969615,
         2130969616,
         2130969617,
         2130969619,
         2130969620,
         2130969621,
         2130969622,
         2130969630,
         2130969631,
         2130969681,
         2130969682,
         2130969683,
         2130969684,
         2130969720,
         2130969735,
         2130969736,
         2130969737,
         2130969738,
         2130969739,
         2130969740,
         2130969741,
         2130969742,
         2130969743,
         2130969744
      };
      // Seven entries. Of the index values here, only 0 to 6 are in range for it.
      styleableS = new int[]{2130968654, 2130968664, 2130968666, 2130969055, 2130969274, 2130969344, 2130969719};
      styleableUA = new int[]{16843065, 2130969045, 2130969078, 2130969289, 2130969489, 2130969491, 2130969691, 2130969694, 2130969696};
      styleableUB = new int[]{2130968662, 2130968936, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130969048, 2130969359, 2130969361,
         2130969362};
      // Single entry, so only position 0 is valid.
      styleableUC = new int[]{2130969109};
      // 18 entries, positions 0 to 17. The run 2130969359, 2130969361, 2130969362 also appears, in
      // the same order, in styleableUB and styleableW1, but at different positions in each.
      styleableUD = new int[]{
         16843039,
         16843840,
         2130968662,
         2130968673,
         2130968674,
         2130968675,
         2130968676,
         2130968677,
         2130968679,
         2130968680,
         2130968681,
         2130969034,
         2130969359,
         2130969361,
         2130969362,
         2130969365,
         2130969482,
         2130969485
      };
      styleableUV = new int[]{2130968628};
      styleableUW = new int[]{16843071, 16843072, 2130968718, 2130968719, 2130968720, 2130968722, 2130968723, 2130968724, 2130968841, 2130968842,
         2130968844, 2130968845, 2130968847};
      // 42 entries, positions 0 to 41. The seven smaller-band values take positions 0 to 6, so the
      // first larger-band value, 2130968744, is at position 7.
      styleableUX = new int[]{
         16842804,
         16842901,
         16842904,
         16842923,
         16843039,
         16843087,
         16843237,
         2130968744,
         2130968745,
         2130968748,
         2130968749,
         2130968751,
         2130968752,
         2130968753,
         2130968755,
         2130968756,
         2130968757,
         2130968758,
         2130968759,
         2130968760,
         2130968761,
         2130968766,
         2130968767,
         2130968768,
         2130968770,
         2130968786,
         2130968787,
         2130968788,
         2130968789,
         2130968790,
         2130968791,
         2130968792,
         2130968951,
         2130969046,
         2130969058,
         2130969063,
         2130969447,
         2130969482,
         2130969485,
         2130969493,
         2130969632,
         2130969641
      };
      styleableM0 = new int[]{2130968743, 2130968762, 2130968763, 2130968764, 2130969471, 2130969500, 2130969502};
      styleableU0 = new int[]{2130969079, 2130969081, 2130969082};
      styleableV0 = new int[]{2130968782, 2130968785};
      styleableY0 = new int[]{2130968783, 2130969266, 2130969472};
      // 20 entries, positions 0 to 19.
      styleableC1 = new int[]{
         2130968797,
         2130968798,
         2130968848,
         2130968967,
         2130968968,
         2130968969,
         2130968970,
         2130968971,
         2130968972,
         2130968973,
         2130968976,
         2130969028,
         2130969277,
         2130969457,
         2130969459,
         2130969543,
         2130969666,
         2130969668,
         2130969669,
         2130969680
      };
      styleableD1 = new int[]{2130969147, 2130969148};
      styleableE1 = new int[]{16843173, 16843551, 16844359, 2130968629, 2130969134};
      styleableF1 = new int[]{16843015, 2130968708, 2130968715, 2130968716};
      // 123 entries, positions 0 to 122. Large parts of it match styleableH1, styleableJ1 and
      // styleableC2, but their entries do not line up. The same position holds different values in
      // different arrays.
      styleableG1 = new int[]{
         16842948,
         16842960,
         16842972,
         16842996,
         16842997,
         16842999,
         16843000,
         16843001,
         16843002,
         16843039,
         16843040,
         16843071,
         16843072,
         16843551,
         16843552,
         16843553,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843701,
         16843702,
         16843770,
         16843840,
         2130968633,
         2130968634,
         2130968668,
         2130968669,
         2130968670,
         2130968736,
         2130968830,
         2130968831,
         2130968916,
         2130968997,
         2130968998,
         2130968999,
         2130969000,
         2130969001,
         2130969002,
         2130969003,
         2130969004,
         2130969005,
         2130969006,
         2130969007,
         2130969008,
         2130969009,
         2130969011,
         2130969012,
         2130969013,
         2130969014,
         2130969015,
         2130969152,
         2130969153,
         2130969154,
         2130969155,
         2130969156,
         2130969157,
         2130969158,
         2130969159,
         2130969160,
         2130969161,
         2130969162,
         2130969163,
         2130969164,
         2130969165,
         2130969166,
         2130969167,
         2130969168,
         2130969169,
         2130969170,
         2130969171,
         2130969172,
         2130969173,
         2130969174,
         2130969175,
         2130969176,
         2130969177,
         2130969178,
         2130969179,
         2130969180,
         2130969181,
         2130969182,
         2130969183,
         2130969184,
         2130969185,
         2130969186,
         2130969187,
         2130969188,
         2130969189,
         2130969190,
         2130969191,
         2130969192,
         2130969193,
         2130969194,
         2130969195,
         2130969196,
         2130969197,
         2130969199,
         2130969200,
         2130969201,
         2130969202,
         2130969203,
         2130969204,
         2130969205,
         2130969206,
         2130969207,
         2130969211,
         2130969218,
         2130969323,
         2130969324,
         2130969374,
         2130969384,
         2130969390,
         2130969424,
         2130969425,
         2130969426,
         2130969699,
         2130969701,
         2130969703,
         2130969725
      };
      // 114 entries. Position 0 matches styleableG1 (16842948). Position 1 does not: 16842965 here
      // against 16842960 in styleableG1. Positions cannot be carried over between the two.
      styleableH1 = new int[]{
         16842948,
         16842965,
         16842966,
         16842967,
         16842968,
         16842969,
         16842972,
         16842996,
         16842997,
         16842998,
         16842999,
         16843000,
         16843001,
         16843002,
         16843039,
         16843040,
         16843071,
         16843072,
         16843699,
         16843700,
         16843701,
         16843702,
         16843840,
         16844091,
         16844092,
         2130968668,
         2130968669,
         2130968670,
         2130968736,
         2130968774,
         2130968775,
         2130968776,
         2130968777,
         2130968778,
         2130968827,
         2130968830,
         2130968831,
         2130968997,
         2130968998,
         2130968999,
         2130969000,
         2130969001,
         2130969002,
         2130969003,
         2130969004,
         2130969005,
         2130969006,
         2130969007,
         2130969008,
         2130969009,
         2130969011,
         2130969012,
         2130969013,
         2130969014,
         2130969015,
         2130969141,
         2130969152,
         2130969153,
         2130969154,
         2130969155,
         2130969156,
         2130969157,
         2130969158,
         2130969159,
         2130969160,
         2130969161,
         2130969162,
         2130969163,
         2130969164,
         2130969165,
         2130969166,
         2130969167,
         2130969168,
         2130969169,
         2130969170,
         2130969171,
         2130969172,
         2130969173,
         2130969174,
         2130969175,
         2130969176,
         2130969177,
         2130969178,
         2130969179,
         2130969180,
         2130969181,
         2130969182,
         2130969183,
         2130969184,
         2130969185,
         2130969186,
         2130969187,
         2130969188,
         2130969189,
         2130969190,
         2130969191,
         2130969192,
         2130969193,
         2130969194,
         2130969195,
         2130969196,
         2130969197,
         2130969199,
         2130969200,
         2130969201,
         2130969202,
         2130969203,
         2130969204,
         2130969205,
         2130969206,
         2130969207,
         2130969211,
         2130969212,
         2130969218
      };
      styleableI1 = new int[]{2130968833, 2130969389};
      // 121 entries. It differs from styleableG1 in only a few values, such as 16843189 and
      // 16843190 after 16843072. Every later position is shifted relative to styleableG1.
      styleableJ1 = new int[]{
         16842948,
         16842960,
         16842972,
         16842996,
         16842997,
         16842999,
         16843000,
         16843001,
         16843002,
         16843039,
         16843040,
         16843071,
         16843072,
         16843189,
         16843190,
         16843551,
         16843552,
         16843553,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843701,
         16843702,
         16843770,
         16843840,
         2130968633,
         2130968634,
         2130968668,
         2130968669,
         2130968670,
         2130968736,
         2130968826,
         2130968830,
         2130968831,
         2130968896,
         2130968916,
         2130968997,
         2130968998,
         2130968999,
         2130969000,
         2130969001,
         2130969002,
         2130969003,
         2130969004,
         2130969005,
         2130969006,
         2130969007,
         2130969008,
         2130969009,
         2130969011,
         2130969012,
         2130969013,
         2130969014,
         2130969015,
         2130969152,
         2130969153,
         2130969154,
         2130969155,
         2130969156,
         2130969157,
         2130969158,
         2130969159,
         2130969160,
         2130969161,
         2130969162,
         2130969163,
         2130969164,
         2130969165,
         2130969166,
         2130969167,
         2130969168,
         2130969169,
         2130969171,
         2130969172,
         2130969173,
         2130969174,
         2130969175,
         2130969176,
         2130969177,
         2130969178,
         2130969179,
         2130969180,
         2130969181,
         2130969182,
         2130969183,
         2130969184,
         2130969185,
         2130969186,
         2130969187,
         2130969188,
         2130969189,
         2130969190,
         2130969191,
         2130969192,
         2130969194,
         2130969195,
         2130969196,
         2130969197,
         2130969199,
         2130969200,
         2130969201,
         2130969202,
         2130969203,
         2130969204,
         2130969205,
         2130969206,
         2130969207,
         2130969211,
         2130969218,
         2130969323,
         2130969324,
         2130969374,
         2130969384,
         2130969390,
         2130969426,
         2130969701,
         2130969703
      };
      styleableK1 = new int[]{2130969133, 2130969541};
      styleableL1 = new int[]{16842931, 2130969144, 2130969145, 2130969146, 2130969198, 2130969209, 2130969210};
      styleableM1 = new int[]{2130968643, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968879, 2130968880, 2130968881,
         2130969285};
      styleableN1 = new int[]{2130968641, 2130968642, 2130968667, 2130968800, 2130968921, 2130969033, 2130969509, 2130969648};
      styleableO1 = new int[]{2130968796, 2130968936, 2130968974, 2130969046, 2130969493, 2130969498};
      styleableP1 = new int[]{2130968671, 2130968672};
      // 17 entries, positions 0 to 16.
      styleableS1 = new int[]{
         16842766,
         2130968662,
         2130968663,
         2130968685,
         2130968936,
         2130968951,
         2130968982,
         2130968983,
         2130969046,
         2130969056,
         2130969276,
         2130969419,
         2130969447,
         2130969482,
         2130969485,
         2130969493,
         2130969713
      };
      // Holds only 2130968671, the value at position 0 of styleableP1. It is still a separate
      // array with length 1.
      styleableI1b = new int[]{2130968671};
      styleableK1b = new int[]{2130969123, 2130969223};
      styleableN1b = new int[]{2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024};
      styleableO1b = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969016, 2130969025, 2130969026, 2130969027, 2130969708};
      // Three entries. The first two are smaller-band values and the last is a larger-band value,
      // in line with ascending order.
      styleableP1b = new int[]{16843017, 16843264, 2130969029};
      styleableT1 = new int[]{
         16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
      };
      styleableU1 = new int[]{16843173, 16844052};
      styleableV1 = new int[]{
         2130968631, 2130968682, 2130968702, 2130968849, 2130968869, 2130969072, 2130969073, 2130969074, 2130969075, 2130969357, 2130969449,
         2130969450, 2130969454, 2130969727
      };
      styleableW1 = new int[]{2130969359, 2130969361, 2130969362, 2130969365};
      // 19 entries, positions 0 to 18. The first ten run 16843551 to 16843560 with no gaps.
      styleableX1 = new int[]{
         16843551,
         16843552,
         16843553,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843770,
         16843840,
         2130968871,
         2130969031,
         2130969323,
         2130969325,
         2130969699,
         2130969701,
         2130969703
      };
      // 21 entries. The first 16 match styleableA2 exactly. After that, position 16 is 2130969729
      // here but 2130969728 in styleableA2, so positions 16 to 20 name different values in the two
      // arrays.
      styleableY1 = new int[]{
         16843551,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843770,
         16843840,
         2130968871,
         2130969031,
         2130969323,
         2130969325,
         2130969701,
         2130969703,
         2130969729,
         2130969730,
         2130969731,
         2130969732,
         2130969733
      };
      styleableZ1 = new int[]{2130968871, 2130968916, 2130969031, 2130969131, 2130969325, 2130969374, 2130969376, 2130969377, 2130969378, 2130969379,
         2130969503, 2130969701};
      // Same length, 21, as styleableY1, and the same first 16 entries. The last five are shifted
      // down by one value compared with styleableY1.
      styleableA2 = new int[]{
         16843551,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843770,
         16843840,
         2130968871,
         2130969031,
         2130969323,
         2130969325,
         2130969701,
         2130969703,
         2130969728,
         2130969729,
         2130969730,
         2130969731,
         2130969732
      };
      styleableB2 = new int[]{
         2130969031, 2130969325, 2130969326, 2130969327, 2130969346, 2130969348, 2130969349, 2130969705, 2130969706, 2130969707, 2130969722, 2130969723,
         2130969724
      };
      // 75 entries, positions 0 to 74. The run 2130969152 to 2130969185 is continuous here and is
      // followed by 2130969187. 2130969186 is absent, so a position cannot be found by counting up
      // from 2130969152 past that point.
      styleableC2 = new int[]{
         16842948,
         16842996,
         16842997,
         16842999,
         16843000,
         16843001,
         16843002,
         16843701,
         16843702,
         2130968668,
         2130968669,
         2130968670,
         2130968736,
         2130968830,
         2130968831,
         2130969152,
         2130969153,
         2130969154,
         2130969155,
         2130969156,
         2130969157,
         2130969158,
         2130969159,
         2130969160,
         2130969161,
         2130969162,
         2130969163,
         2130969164,
         2130969165,
         2130969166,
         2130969167,
         2130969168,
         2130969169,
         2130969170,
         2130969171,
         2130969172,
         2130969173,
         2130969174,
         2130969175,
         2130969176,
         2130969177,
         2130969178,
         2130969179,
         2130969180,
         2130969181,
         2130969182,
         2130969183,
         2130969184,
         2130969185,
         2130969187,
         2130969188,
         2130969189,
         2130969190,
         2130969191,
         2130969192,
         2130969193,
         2130969194,
         2130969195,
         2130969196,
         2130969197,
         2130969199,
         2130969200,
         2130969201,
         2130969202,
         2130969203,
         2130969204,
         2130969205,
         2130969206,
         2130969207,
         2130969211,
         2130969218,
         2130969275,
         2130969280,
         2130969288,
         2130969293
      };
      styleableD2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968908, 2130968910, 2130969282, 2130969492};
      styleableE2 = new int[]{16842931, 16842996, 16842997, 16843137};
      styleableF2 = new int[]{2130969076, 2130969080};
      styleableG2 = new int[]{16843436, 16843437};
      styleableH2 = new int[]{2130968655, 2130968656, 2130968657, 2130968658};
      styleableI2 = new int[]{2130969243, 2130969244, 2130969245, 2130969246, 2130969247};
      styleableJ2 = new int[]{16843296};
      styleableL2 = new int[]{
         16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663, 2130968857, 2130968936, 2130969057,
         2130969059, 2130969060, 2130969061, 2130969064, 2130969065, 2130969447, 2130969482, 2130969485, 2130969545, 2130969546
      };
      styleableF2b = new int[]{2130968742, 2130969471, 2130969502};
      // Holds the largest value in this file, 2130969747. It sits below Integer.MAX_VALUE
      // (2147483647), so every literal here fits in an int without a long suffix or a cast.
      styleableJ2b = new int[]{16843277, 2130968884, 2130968885, 2130968886, 2130968887, 2130969341, 2130969432, 2130969745, 2130969746, 2130969747};
      styleableS2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969107, 2130969116, 2130969117, 2130969124, 2130969125, 2130969129};
      styleableD3 = new int[]{16843237, 2130968721, 2130968744, 2130968746, 2130968747, 2130968748, 2130969447, 2130969482, 2130969485, 2130969537,
         2130969545, 2130969546};
      // Same two values as styleableH3 on the next line, as two distinct objects. styleableD4
      // holds only the second of these values, so what sits at position 1 here is at position 0
      // there.
      styleableE3 = new int[]{2130968715, 2130969715};
      styleableH3 = new int[]{2130968715, 2130969715};
      styleableK3 = new int[]{2130969482, 2130969485};
      // Differs from styleableR3 only at position 0 (16843958 against 16842804). Positions 1 and 2
      // hold the same values in both.
      styleableN3 = new int[]{16843958, 16844159, 2130969222};
      styleableR3 = new int[]{16842804, 16844159, 2130969222};
      styleableV3 = new int[]{2130968784, 2130969132};
      styleableW3 = new int[]{2130969334, 2130969550, 2130969667};
      styleableA3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
      // 23 entries, positions 0 to 22. The 13 smaller-band values take positions 0 to 12.
      styleableB3 = new int[]{
         16842754,
         16842766,
         16842960,
         16843014,
         16843156,
         16843230,
         16843231,
         16843233,
         16843234,
         16843235,
         16843236,
         16843237,
         16843375,
         2130968592,
         2130968612,
         2130968614,
         2130968630,
         2130968834,
         2130969064,
         2130969065,
         2130969345,
         2130969490,
         2130969686
      };
      styleableC3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969418, 2130969547};
      styleableD3b = new int[]{2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299};
      styleableE3b = new int[]{2130968633, 2130968634, 2130968916, 2130969322, 2130969324, 2130969374, 2130969424, 2130969425, 2130969426, 2130969701};
      styleableF3 = new int[]{2130969347, 2130969350};
      styleableG3 = new int[]{2130968638, 2130968870, 2130969141, 2130969300, 2130969323, 2130969494};
      styleableH3b = new int[]{2130968888, 2130969142};
      styleableI3 = new int[]{2130969599, 2130969600, 2130969601};
      styleableJ3 = new int[]{
         2130968662, 2130968936, 2130969106, 2130969111, 2130969112, 2130969115, 2130969127, 2130969128, 2130969129, 2130969137, 2130969283
      };
      styleableK3b = new int[]{2130969039, 2130969284};
      // 23 entries, positions 0 to 22. The last two, 2130969482 and 2130969485, also close
      // styleableK3, which has only those two values.
      styleableL3 = new int[]{
         16842964,
         16842973,
         16843039,
         2130968936,
         2130969039,
         2130969106,
         2130969108,
         2130969110,
         2130969111,
         2130969112,
         2130969113,
         2130969116,
         2130969117,
         2130969118,
         2130969119,
         2130969120,
         2130969121,
         2130969122,
         2130969126,
         2130969129,
         2130969283,
         2130969482,
         2130969485
      };
      styleableM3 = new int[]{2130968781, 2130969597};
      styleableN3b = new int[]{2130968644, 2130968913, 2130968914, 2130968915, 2130969221, 2130969271, 2130969279, 2130969328, 2130969339, 2130969352,
         2130969448, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969687, 2130969688, 2130969689};
      styleableO3 = new int[]{16843126, 16843465, 2130969356};
      styleableP3 = new int[]{2130969534};
      styleableQ3 = new int[]{16842972, 16843551, 2130969186, 2130969323, 2130969725};
      styleableR3b = new int[]{2130969266};
      styleableT3 = new int[]{2130969290, 2130969718};
      styleableU3 = new int[]{2130969358, 2130969364};
      styleableV3b = new int[]{16842948, 16842987, 16842993, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130969143, 2130969446,
         2130969508, 2130969526};
      styleableW3b = new int[]{2130969098};
      styleableX3 = new int[]{2130968678};
      styleableZ3 = new int[]{
         16842970, 16843039, 16843296, 16843364, 2130968786, 2130968825, 2130968890, 2130969035, 2130969066, 2130969140, 2130969427,
         2130969428, 2130969460, 2130969461, 2130969548, 2130969557, 2130969726
      };
      // Ten entries from 2130968852 to 2130968862, with 2130968857 absent. Position 5 holds
      // 2130968858, not 2130968852 + 5 = 2130968857.
      styleableA4 = new int[]{2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862};
      styleableL4 = new int[]{2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130969482, 2130969485, 2130969545,
         2130969546};
      // 22 entries, positions 0 to 21.
      styleableM4 = new int[]{
         16842766,
         16842788,
         16843078,
         16843486,
         16843487,
         2130969037,
         2130969038,
         2130969135,
         2130969136,
         2130969649,
         2130969650,
         2130969651,
         2130969652,
         2130969653,
         2130969657,
         2130969658,
         2130969659,
         2130969663,
         2130969691,
         2130969692,
         2130969693,
         2130969695
      };
      styleableN4 = new int[]{2130969505, 2130969506, 2130969507};
      styleableO4 = new int[]{16843039, 2130968613, 2130968636, 2130968659, 2130968662, 2130968663, 2130968936, 2130969272};
      styleableX4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969398};
      styleableY4 = new int[]{16842960, 2130968832};
      // Same contents as styleableH, but a separate object. See styleableH for what that means for
      // comparison and writes.
      styleableZ4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
      // Holds 16843161. The same value is at position 1 of styleableI and position 0 of
      // styleableJ.
      styleableA4b = new int[]{16843161};
      styleableB4 = new int[]{2130968891};
      styleableC4 = new int[]{16843044, 16843045, 16843074, 2130969496, 2130969519, 2130969561, 2130969562, 2130969566, 2130969654, 2130969655,
         2130969656, 2130969690, 2130969697, 2130969698};
      styleableD4 = new int[]{2130969715};
      styleableE4 = new int[]{16842754, 16842994, 16843087};
      // 26 entries. The values are not a continuous range: 2130969592 is absent. Position 23 holds
      // 2130969593, while 2130969569 + 23 gives 2130969592. Positions must be looked up, not
      // computed from the value.
      styleableF4 = new int[]{
         2130969569,
         2130969570,
         2130969571,
         2130969572,
         2130969573,
         2130969574,
         2130969575,
         2130969576,
         2130969577,
         2130969578,
         2130969579,
         2130969580,
         2130969581,
         2130969582,
         2130969583,
         2130969584,
         2130969585,
         2130969586,
         2130969587,
         2130969588,
         2130969589,
         2130969590,
         2130969591,
         2130969593,
         2130969594,
         2130969595
      };
      // 16 entries, positions 0 to 15. Its last four values also close styleableQ, at positions 18
      // to 21 there.
      styleableG5 = new int[]{
         16842901,
         16842902,
         16842903,
         16842904,
         16842906,
         16842907,
         16843105,
         16843106,
         16843107,
         16843108,
         16843692,
         16844165,
         2130969017,
         2130969026,
         2130969602,
         2130969636
      };
      styleableU5 = new int[]{2130969634};
      // 65 entries, positions 0 to 64. This is the shortest array that can take the largest index
      // value here, 64.
      styleableW5 = new int[]{
         16842766,
         16842906,
         16843039,
         16843071,
         16843088,
         2130968691,
         2130968692,
         2130968693,
         2130968694,
         2130968695,
         2130968696,
         2130968697,
         2130968698,
         2130968699,
         2130968700,
         2130968701,
         2130968863,
         2130968864,
         2130968865,
         2130968866,
         2130968867,
         2130968868,
         2130968943,
         2130968944,
         2130968945,
         2130968946,
         2130968947,
         2130968948,
         2130968955,
         2130968956,
         2130968957,
         2130968958,
         2130968959,
         2130968960,
         2130968961,
         2130968966,
         2130969041,
         2130969042,
         2130969043,
         2130969044,
         2130969049,
         2130969050,
         2130969051,
         2130969052,
         2130969369,
         2130969370,
         2130969371,
         2130969372,
         2130969373,
         2130969386,
         2130969387,
         2130969388,
         2130969415,
         2130969416,
         2130969417,
         2130969482,
         2130969485,
         2130969529,
         2130969530,
         2130969531,
         2130969532,
         2130969533,
         2130969554,
         2130969555,
         2130969556
      };
      styleableI6 = new int[]{16842804, 2130968949, 2130968950};
      // 30 entries, positions 0 to 29. The run 2130968835 to 2130968840 also appears in
      // styleableA, at positions 3 to 8 there and 5 to 10 here.
      styleableM6 = new int[]{
         16842927, 16843072, 2130968709, 2130968794, 2130968795, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840,
         2130969241, 2130969242, 2130969273, 2130969283, 2130969332, 2130969333, 2130969398, 2130969549, 2130969551, 2130969552,
         2130969666, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677
      };
      styleableN6 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968662};
      styleableO6 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969699};
      styleableP6 = new int[]{16842960, 2130968652, 2130968828, 2130968829, 2130968931, 2130969142, 2130969320, 2130969374, 2130969527, 2130969700,
         2130969702};
      styleableQ6 = new int[]{2130968832, 2130969441, 2130969442, 2130969443, 2130969444};
      styleableR6 = new int[]{16842752, 16842970, 2130969360, 2130969363, 2130969646};
      styleableS6 = new int[]{16842964, 2130968662, 2130968663};
      // Single entry, so only position 0 is valid.
      styleableT6 = new int[]{16842948};
      styleableU6 = new int[]{16842960, 16842994, 16842995};
   }

   public static final int MobileSettingsTheme = R.string.MobileSettingsTheme;
   public static final int MobileSettingsThemeDark = R.string.MobileSettingsThemeDark;
   public static final int MobileSettingsThemeLight = R.string.MobileSettingsThemeLight;
   public static final int MobileSettingsThemeSystem = R.string.MobileSettingsThemeSystem;
   public static final int MobileSettingsThemeSystemDescription = R.string.MobileSettingsThemeSystemDescription;
   public static final int ProfileDeletionConfirm = R.string.ProfileDeletionConfirm;
   public static final int ProfileDeletionMessage = R.string.ProfileDeletionMessage;
   public static final int ProfileDeletionTitle = R.string.ProfileDeletionTitle;
   public static final int expirationConditional = R.string.expirationConditional;
   public static final int expirationDay = R.string.expirationDay;
   public static final int expirationFak = R.string.expirationFak;
   public static final int expirationFok = R.string.expirationFok;
   public static final int expirationGtc = R.string.expirationGtc;
   public static final int expirationGtd = R.string.expirationGtd;
   public static final int expirationIoc = R.string.expirationIoc;
   public static final int expirationKeepRemainder = R.string.expirationKeepRemainder;
   public static final int expirationSession = R.string.expirationSession;
   public static final int expirationUndefined = R.string.expirationUndefined;
   public static final int typeCancel = R.string.typeCancel;
   public static final int typeLimit = R.string.typeLimit;
   public static final int typeMarket = R.string.typeMarket;
   public static final int typeStop = R.string.typeStop;
   public static final int typeStopLimit = R.string.typeStopLimit;
   public static final int typeTrailStop = R.string.typeTrailStop;
   public static final int typeTrailStopLimit = R.string.typeTrailStopLimit;
   public static final int typeUndefined = R.string.typeUndefined;
   public static final int expiration_title = R.string.expiration_title;
   public static final int order_type_title = R.string.order_type_title;
   public static final int screen_list_with_progress = R.layout.screen_list_with_progress;
}
