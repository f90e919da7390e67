/*
 * Models a landing-page response parsed with Gson: each @SerializedName names the JSON key a field
 * is filled from, and the nested classes (TariffTesla, and Messages with Info, Stop, Warnings and
 * their message types) mirror the JSON sub-objects. Public properties have private setters and
 * many fields are fully private, so after parsing, outside code can only read the exposed values.
 * Each class defines equals, hashCode and toString over all of its own fields, and the outer
 * versions call into the nested ones, so two trees are equal only when every level matches. Every
 * class shown implements java.io.Serializable.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property starts null, so any key absent from the JSON simply stays null and callers must
 * check each one before use.
 */
class LandingPageObject : Serializable {
    /**
     * The JSON key CEME feeds a property named evioCeme; Gson matches on the annotation string, so
     * renaming the Kotlin property keeps parsing intact but changing the string breaks it.
     */
    @SerializedName("CEME")
    var evioCeme: Ceme.Plans? = null
        /**
         * The private setter keeps assignment inside this class; Gson still fills the field
         * through reflection when parsing.
         */
        private set
    @SerializedName("contracts")
    var contracts: List<Contract>? = null
        private set
    @SerializedName("evs")
    var evs: List<Ev>? = null
        private set
    /**
     * The key is spelled landindPage and must match the JSON literally. The property is private
     * with no accessor, so it is observable only through equals, hashCode and toString.
     */
    @SerializedName("landindPage")
    private var landindPage:String?=null
    @SerializedName("language")
    var language: Language? = null
        private set
    /**
     * Nullable Boolean: an absent key leaves null, which is neither true nor false, so callers
     * have three cases to handle.
     */
    @SerializedName("needUpdate")
    var needUpdate: Boolean? = null
        private set
    @SerializedName("needChangePassword")
    var needChangePassword: Boolean? = null
        private set
    @SerializedName("tariffTesla")
    var tariffTesla:TariffTesla? = null
        private set
    /**
     * The JSON key userAccount is exposed as user.
     */
    @SerializedName("userAccount")
    var user: User? = null
        private set
    /**
     * Private with no accessor, like landindPage, so nothing outside this class can read the
     * notices it holds.
     */
    @SerializedName("messages")
    private var messages: Messages? = null

    /**
     * Only value is public; the other five fields are readable only through this class's equals,
     * hashCode and toString.
     */
    class TariffTesla : Serializable {
        @SerializedName("active")
        private var active: Boolean? = null

        @SerializedName("createdAt")
        private var createdAt: String? = null

        @SerializedName("_id")
        private var id: String? = null

        @SerializedName("uom")
        private var uom: String? = null

        @SerializedName("updatedAt")
        private var updatedAt: String? = null

        @SerializedName("value")
        var value: Double? = null
            private set
        override fun toString(): String {
            return "TariffTesla(active=$active, createdAt=$createdAt, id=$id, uom=$uom, updatedAt=$updatedAt, value=$value)"
        }

        /**
         * Compares all six fields with ==, so two nulls count as equal, and returns false at the
         * first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TariffTesla) return false

            if (active != other.active) return false
            if (createdAt != other.createdAt) return false
            if (id != other.id) return false
            if (uom != other.uom) return false
            if (updatedAt != other.updatedAt) return false
            if (value != other.value) return false

            return true
        }

        /**
         * Covers the same six fields as equals, so equal objects get equal hashes; each step is 31
         * times the running result plus the next field's hash, with Int overflow wrapping
         * silently. All fields null gives 0.
         */
        override fun hashCode(): Int {
            var result = active?.hashCode() ?: 0
            result = 31 * result + (createdAt?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (uom?.hashCode() ?: 0)
            result = 31 * result + (updatedAt?.hashCode() ?: 0)
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }
    }

    
    /**
     * Groups three notice blocks under the keys info, stop and warnings, each pairing an active
     * flag with its payload. Every field is private, so the whole tree is seen only through
     * equals, hashCode and toString.
     */
    class Messages:Serializable{
        class Info:Serializable{
             @SerializedName("infoActive")
             private var infoActive=false
             @SerializedName("infoMessage")
             private var infoMessage:InfoMessage? = null

             override fun toString(): String {
                 return "Info(infoActive=$infoActive, infoMessage=$infoMessage)"
             }

             override fun equals(other: Any?): Boolean {
                 if (this === other) return true
                 if (other !is Info) return false

                 if (infoActive != other.infoActive) return false
                 if (infoMessage != other.infoMessage) return false

                 return true
             }

             override fun hashCode(): Int {
                 // The flag counts as 1 or 0, not as Boolean.hashCode. Example: infoActive true
                 // with infoMessage null gives 1, then 31 * 1 + 0 = 31.
                 var result = if (infoActive) 1 else 0
                 result = 31 * result + (infoMessage?.hashCode() ?: 0)
                 return result
             }

         }

        class Stop:Serializable{
            @SerializedName("stopActive")
            private var stopActive=false
            @SerializedName("stopMessage")
            private var stopMessage:StopMessage? = null

            override fun toString(): String {
                return "Stop(stopActive=$stopActive, stopMessage=$stopMessage)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Stop) return false

                if (stopActive != other.stopActive) return false
                if (stopMessage != other.stopMessage) return false

                return true
            }

            override fun hashCode(): Int {
                // Example: stopActive false with stopMessage null gives 0, then 31 * 0 + 0 = 0,
                // the same as a freshly built Stop.
                var result = if (stopActive) 1 else 0
                result = 31 * result + (stopMessage?.hashCode() ?: 0)
                return result
            }

        }

        class Warnings:Serializable{
            @SerializedName("warningActive")
            private var warningActive=false
            @SerializedName("warningsMessage")
            private var warningsMessage:List<WarningsMessage>?=null

            override fun toString(): String {
                return "Warnings(warningActive=$warningActive, warningsMessage=$warningsMessage)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Warnings) return false

                if (warningActive != other.warningActive) return false
                // List equality is element by element in order, so the same warnings in another
                // order make two Warnings unequal.
                if (warningsMessage != other.warningsMessage) return false

                return true
            }

            override fun hashCode(): Int {
                // Example: warningActive false with an empty list gives 0, then 31 * 0 + 1 = 1,
                // since an empty List hashes to 1; a null list gives 0.
                var result = if (warningActive) 1 else 0
                result = 31 * result + (warningsMessage?.hashCode() ?: 0)
                return result
            }

        }

        /**
         * These fields follow the nested classes in source, but Gson maps by key, so declaration
         * order has no effect on parsing.
         */
        @SerializedName("info")
        private var info: Info? = null
        @SerializedName("stop")
        private var stop:Stop?=null
        @SerializedName("warnings")
        private var warnings:Warnings?=null

        override fun toString(): String {
            return "Messages(info=$info, stop=$stop, warnings=$warnings)"
        }

        /**
         * Delegates to the equals of Info, Stop and Warnings, so equality reaches down to every
         * message field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Messages) return false

            if (info != other.info) return false
            if (stop != other.stop) return false
            if (warnings != other.warnings) return false

            return true
        }

        override fun hashCode(): Int {
            // A null info, stop or warnings contributes 0. LandingPageObject.hashCode reaches
            // this whenever its messages is non-null.
            var result = info?.hashCode() ?: 0
            result = 31 * result + (stop?.hashCode() ?: 0)
            result = 31 * result + (warnings?.hashCode() ?: 0)
            return result
        }

        class WarningsMessage:Serializable{
            /**
             * active has a false default, while id, message and type stay null when their keys are
             * absent.
             */
            @SerializedName("active")
            private var active =false
            @SerializedName("_id")
            private var id:String?=null
            @SerializedName("message")
            private var message:String?=null
            @SerializedName("type")
            private var type:String?=null
            override fun hashCode(): Int {
                var result = if (active) 1 else 0
                // A null id, message or type contributes 0.
                // Warnings.hashCode reaches this for each element of its list.
                result = 31 * result + (id?.hashCode() ?: 0)
                result = 31 * result + (message?.hashCode() ?: 0)
                result = 31 * result + (type?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "WarningsMessage(active=$active, id=$id, message=$message, type=$type)"
            }

            /**
             * All four fields take part, as in hashCode, so two warnings differing only in id are
             * unequal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is WarningsMessage) return false

                if (active != other.active) return false
                if (id != other.id) return false
                if (message != other.message) return false
                if (type != other.type) return false

                return true
            }


        }
        class InfoMessage:Serializable{
            @SerializedName("active")
            private var active =false
            @SerializedName("_id")
            private var id:String?=null
            @SerializedName("infoMessage")
            private var infoMessage:List<InfoMessageX>?=null
            @SerializedName("type")
            private var type:String?=null
            override fun hashCode(): Int {
                var result = if (active) 1 else 0
                // A null id or type contributes 0. A null infoMessage list is allowed and contributes
                // 0.
                result = 31 * result + (id?.hashCode() ?: 0)
                result = 31 * result + (infoMessage?.hashCode() ?: 0)
                result = 31 * result + (type?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "InfoMessage(active=$active, id=$id, infoMessage=$infoMessage, type=$type)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is InfoMessage) return false

                if (active != other.active) return false
                if (id != other.id) return false
                if (infoMessage != other.infoMessage) return false
                if (type != other.type) return false

                return true
            }


        }
        class InfoMessageX:Serializable{
            /**
             * All three fields are nullable strings with no default, so an entry with none of the
             * keys equals any other such entry and hashes to 0.
             */
            @SerializedName("image")
            private var image:String?=null
            @SerializedName("message")
            private var message:String?=null
            @SerializedName("title")
            private var title:String?=null
            override fun hashCode(): Int {
                // A null image, message or title contributes 0.
                var result = image?.hashCode() ?: 0
                result = 31 * result + (message?.hashCode() ?: 0)
                result = 31 * result + (title?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "InfoMessageX(image=$image, message=$message, title=$title)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is InfoMessageX) return false

                if (image != other.image) return false
                if (message != other.message) return false
                if (title != other.title) return false

                return true
            }


        }
        /**
         * Carries a stop notice whose start and end dates are kept as raw strings; nothing here
         * parses them.
         */
        class StopMessage:Serializable{
            @SerializedName("active")
            private var active =false
            /**
             * Dates are compared as text in equals, so two spellings of the same instant are
             * unequal.
             */
            @SerializedName("endDateStopMessage")
            private var endDateStopMessage:String?=null
            @SerializedName("_id")
            private var id:String?=null
            @SerializedName("message")
            private var message:String?=null
            @SerializedName("startDateStopMessage")
            private var startDateStopMessage:String?=null
            @SerializedName("type")
            private var type:String?=null
            override fun hashCode(): Int {
                var result = if (active) 1 else 0
                // Any of the five string fields may be null and then contributes 0; only active
                // has a non-null default.
                result = 31 * result + (endDateStopMessage?.hashCode() ?: 0)
                result = 31 * result + (id?.hashCode() ?: 0)
                result = 31 * result + (message?.hashCode() ?: 0)
                result = 31 * result + (startDateStopMessage?.hashCode() ?: 0)
                result = 31 * result + (type?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "StopMessage(active=$active, endDateStopMessage=$endDateStopMessage, id=$id, message=$message, startDateStopMessage=$startDateStopMessage, type=$type)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StopMessage) return false

                if (active != other.active) return false
                if (endDateStopMessage != other.endDateStopMessage) return false
                if (id != other.id) return false
                if (message != other.message) return false
                if (startDateStopMessage != other.startDateStopMessage) return false
                if (type != other.type) return false

                return true
            }


        }
    }
    override fun hashCode(): Int {
        // Kotlin's Any?.hashCode() returns 0 for null, so every null property adds 0, and all ten
        // null gives 0. A non-null messages contributes its own hash.
        var result = contracts.hashCode()
        result = 31 * result + evs.hashCode()
        result = 31 * result + landindPage.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + needUpdate.hashCode()
        result = 31 * result + needChangePassword.hashCode()
        result = 31 * result + user.hashCode()
        result = 31 * result + messages.hashCode()
        result = 31 * result + tariffTesla.hashCode()
        result = 31 * result + evioCeme.hashCode()
        return result
    }

    /**
     * Nests every child's toString, including the private landindPage and messages, so the whole
     * parsed tree appears in one string.
     */
    override fun toString(): String {
        return "LandingPageObject(contracts=$contracts, evs=$evs, landindPage=$landindPage, language=$language, needUpdate=$needUpdate, needChangePassword=$needChangePassword, user=$user, messages=$messages, tariffTesla=$tariffTesla, evioCeme=$evioCeme)"
    }

    /**
     * Checks the same ten properties that hashCode combines; for Contract, Ev, User and Ceme.Plans
     * it relies on whatever equals those types provide.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LandingPageObject) return false

        if (contracts != other.contracts) return false
        if (evs != other.evs) return false
        if (landindPage != other.landindPage) return false
        if (language != other.language) return false
        if (needUpdate != other.needUpdate) return false
        if (needChangePassword != other.needChangePassword) return false
        if (user != other.user) return false
        if (messages != other.messages) return false
        if (tariffTesla != other.tariffTesla) return false
        if (evioCeme != other.evioCeme) return false

        return true
    }


}
