/*
 * Prints fixed digits to standard output and holds one shared, changeable static number.
 */
package smail.com.qiaorui2.config;

public class ConsolePrinter {

    /**
     * Non-final and public, so any code can reassign it.
     */
    public static int answer = 42;

    public void printOne(){
        System.out.println(1);
    };

    public void printZero(){
        System.out.println(0);
    };

    public void printTwo(){
        System.out.println(2);
    }
}
