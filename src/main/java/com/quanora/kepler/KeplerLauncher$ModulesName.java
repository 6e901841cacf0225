/*
 * Lists the two loan modules, each tied to the lowercase name that toModulesName returns.
 */
package com.quanora.kepler;

public enum KeplerLauncher$ModulesName {

        ILoan("iloan"), OLoan("oloan");

        private final String name;

        KeplerLauncher$ModulesName(String name) {
            this.name = name;
        }

        public final String toModulesName() {
            return name;
        }

    }
