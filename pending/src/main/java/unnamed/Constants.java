package unnamed;

public abstract class Constants {
   /**
    * Assigned in the static block, so it is not a compile-time constant; every read loads this
    * class and its ApiConstants side effect.
    */
   public static final int defaultValue;

   static {
      defaultValue = 0;
      // Reading the field makes sure ApiConstants is initialized.
      int ignored = ApiConstants.value;
   }
}
